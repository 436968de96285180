package replacement;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;

/**
 * Stand-in for the app server: Quavanor frames on 20413, handed to each area's service by
 * interfaceType. A reply carries responseStatus code "00000" on success, a msg otherwise.
 */
public class AppService implements ReplacementServer.Handler {
	public static final String SUCCESS = "00000";

	public final HouseService house;
	public final UserService user;
	public final CashbackService cashback;

	AppService(JsonObject data) {
		house = new HouseService(data);
		user = new UserService(data);
		cashback = new CashbackService(data, user);
		user.cashback = cashback;
	}

	/** One area's requests. */
	interface Area {
		Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer);
	}

	@Override
	public byte[] handle(byte[] frame, ReplacementServer.Peer peer) throws InvalidProtocolBufferException {
		Quavanor request = Quavanor.parseFrom(frame);
		Quavanor.Builder reply;
		switch (request.getInterfaceType()) {
		case HOUSE_OPERATE:
			boolean cash = request.getHouseOperate().getHouseOperateType() == HouseOperate.HouseOperateType.CASH_BACK_HOUSE;
			reply = (cash ? cashback : house).handle(request, peer);
			break;
		case USER_OPERATE:
		case APP_INFO:
		case PUSH_OPERATE:
			reply = user.handle(request, peer);
			break;
		case CASHBACK_OPERATE:
			reply = cashback.handle(request, peer);
			break;
		default:
			reply = fail("不支持的接口：" + request.getInterfaceType());
		}
		return reply == null ? null : reply.setInterfaceType(request.getInterfaceType()).build().toByteArray();
	}

	static Quavanor.Builder ok() {
		return Quavanor.newBuilder().setResponseStatus(ResponseStatus.newBuilder().setCode(SUCCESS).setMsg(""));
	}

	static Quavanor.Builder fail(String msg) {
		return Quavanor.newBuilder().setResponseStatus(ResponseStatus.newBuilder().setCode("10001").setMsg(msg));
	}
}
