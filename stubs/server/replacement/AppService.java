package replacement;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;

/**
 * Stand-in for the app server: Quavanor frames on 20413, handed to each area's service by
 * interfaceType. A reply carries responseStatus code "00000" on success, a msg otherwise.
 */
public class AppService implements ReplacementServer.Handler {
	public static final String SUCCESS = "00000";

	public final HouseService house;

	AppService(JsonObject data) {
		house = new HouseService(data);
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
			reply = house.handle(request, peer);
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
