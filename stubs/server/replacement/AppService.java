package replacement;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOperateType;

import java.util.List;

/**
 * Stand-in for the app server: Quavanor frames on 20413, handed to each area's service by
 * interfaceType. A reply carries responseStatus code "00000" on success, a msg otherwise.
 */
public class AppService implements ReplacementServer.Handler {
	public static final String SUCCESS = "00000";

	public final HouseService house;
	public final UserService user;
	public final CashbackService cashback;
	public final ChatService chat;
	public final CommentService comment;

	AppService(JsonObject data) {
		house = new HouseService(data);
		user = new UserService(data);
		cashback = new CashbackService(data, user);
		user.cashback = cashback;
		chat = new ChatService(data);
		comment = new CommentService(data, chat, user);
		house.comment = comment;
		house.chat = chat;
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
			if (request.getUserOperate().getUserOperateType() == UserOperateType.MY_CHAT) {
				reply = chat.myChats(request);
				break;
			}
		case APP_INFO:
		case PUSH_OPERATE:
			reply = user.handle(request, peer);
			break;
		case CASHBACK_OPERATE:
			reply = cashback.handle(request, peer);
			break;
		case CHAT_MESSAGE:
			reply = chat.handle(request, peer);
			break;
		case COMMENT_OPERATE:
			reply = comment.handle(request, peer);
			break;
		default:
			reply = fail("不支持的接口：" + request.getInterfaceType());
		}
		return reply == null ? null : reply.setInterfaceType(request.getInterfaceType()).build().toByteArray();
	}

	/** The items of the page the request asks for; first is the index of the first page (0 or 1). */
	static <T> List<T> page(List<T> all, Quavanor.PageInfo page, int first) {
		int from = Math.min(all.size(), Math.max(0, (page.getPageIndex() - first) * page.getPageSize()));
		return all.subList(from, Math.min(all.size(), from + page.getPageSize()));
	}

	static Quavanor.Builder ok() {
		return Quavanor.newBuilder().setResponseStatus(ResponseStatus.newBuilder().setCode(SUCCESS).setMsg(""));
	}

	static Quavanor.Builder fail(String msg) {
		return Quavanor.newBuilder().setResponseStatus(ResponseStatus.newBuilder().setCode("10001").setMsg(msg));
	}
}
