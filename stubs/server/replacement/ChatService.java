package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ContentType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the chat server, on the app port's persistent connections: one group per house
 * (groupid = house id), whose members are the connections that joined it (Login, Atation) or
 * spoke in it. Each group keeps its history (the data file's chats, then what was sent), served
 * newest first a page at a time: a History's beginTime is the number of the oldest message already
 * shown, and "-1" comes back once nothing older is left. A message goes to every member, its
 * sender included (the echo). MY_CHAT lists the groups a user spoke in, latest first, each with its
 * latest message; Exit takes groups off that list.
 */
public class ChatService implements AppService.Area {
	static final int HISTORY_PAGE = 10;

	static class GroupData {
		int groupid;
		List<ChatData> messages = new ArrayList<ChatData>();
	}

	static class ChatData {
		int userid;
		String username;
		String imel = "";
		String content;
		String time;
	}

	private final Map<Integer, JsonObject> houses = new HashMap<Integer, JsonObject>();
	private final Map<Integer, List<ChatMsg>> history = new HashMap<Integer, List<ChatMsg>>();
	private final Map<Integer, Set<ReplacementServer.Peer>> members = new HashMap<Integer, Set<ReplacementServer.Peer>>();
	private final Map<Integer, Set<Integer>> userChats = new HashMap<Integer, Set<Integer>>();

	ChatService(JsonObject data) {
		for (JsonElement e : data.getAsJsonArray("houses")) {
			houses.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
		}
		if (data.has("chats")) {
			for (GroupData g : new Gson().fromJson(data.get("chats"), GroupData[].class)) {
				for (ChatData m : g.messages) {
					add(ChatMsg.newBuilder().setUserid(m.userid).setUsername(m.username).setImel(m.imel)
							.setMsgid("seed" + m.time).setContent(m.content).setTime(m.time)
							.setContentType(ContentType.StrType).setGroupid(g.groupid).build());
				}
			}
		}
	}

	/** A house's name, or "" for a house the data file doesn't have. */
	String houseName(int id) {
		return houses.containsKey(id) ? houses.get(id).get("name").getAsString() : "";
	}

	@Override
	public synchronized Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		ChatMessageOperate operate = request.getChatMessageOperate();
		int groupid = operate.getMsg().getGroupid();
		ChatMessageOperate.Builder reply = ChatMessageOperate.newBuilder().setType(operate.getType())
				.setStatus(AppService.SUCCESS);
		switch (operate.getType()) {
		case Login:
		case Atation:
			members(groupid).add(peer);
			reply.setBeginTime(String.valueOf(history(groupid).size() + 1));
			break;
		case History:
			List<ChatMsg> list = history(groupid);
			int begin = parse(operate.getBeginTime());
			int end = begin > 0 ? Math.min(begin - 1, list.size()) : list.size();
			int from = Math.max(0, end - HISTORY_PAGE);
			for (int i = end - 1; i >= from; i--) {
				reply.addMsgs(list.get(i));
			}
			reply.setBeginTime(from == 0 ? "-1" : String.valueOf(from + 1));
			break;
		case SendMessage:
			members(groupid).add(peer);
			add(operate.getMsg());
			byte[] frame = AppService.ok().setInterfaceType(Quavanor.InterfaceType.CHAT_MESSAGE)
					.setChatMessageOperate(reply.setMsg(operate.getMsg())).build().toByteArray();
			for (ReplacementServer.Peer member : new ArrayList<ReplacementServer.Peer>(members(groupid))) {
				try {
					member.send(frame);
				} catch (IOException e) {
					members(groupid).remove(member);
				}
			}
			return null;
		case Quit:
			members(groupid).remove(peer);
			return null;
		case Exit:
			for (ChatMsg m : operate.getMsgsList()) {
				chats(m.getUserid()).remove(m.getGroupid());
			}
			break;
		default:
			return null;
		}
		return AppService.ok().setChatMessageOperate(reply);
	}

	/** USER_OPERATE / MY_CHAT: a page of the user's chats, each as its group's latest message. */
	synchronized Quavanor.Builder myChats(Quavanor request) {
		List<Integer> groups = new ArrayList<Integer>(chats(request.getUserOperate().getUser().getId()));
		Collections.reverse(groups);
		ChatMessageOperate.Builder reply = ChatMessageOperate.newBuilder();
		for (int groupid : AppService.page(groups, request.getPageInfo(), 0)) {
			List<ChatMsg> list = history(groupid);
			JsonObject house = houses.get(groupid);
			reply.addMsgs(list.get(list.size() - 1).toBuilder().setHouseName(houseName(groupid))
					.setHouseLogo(house != null && house.has("logo") ? house.get("logo").getAsString() : ""));
		}
		return AppService.ok().setChatMessageOperate(reply)
				.setPageInfo(request.getPageInfo().toBuilder().setAllCount(groups.size()));
	}

	private void add(ChatMsg msg) {
		history(msg.getGroupid()).add(msg);
		if (msg.getUserid() > 0) {
			chats(msg.getUserid()).remove(msg.getGroupid());
			chats(msg.getUserid()).add(msg.getGroupid());
		}
	}

	/** A house's chat, oldest first. */
	synchronized List<ChatMsg> messages(int groupid) {
		return new ArrayList<ChatMsg>(history(groupid));
	}

	private List<ChatMsg> history(int groupid) {
		return history.computeIfAbsent(groupid, g -> new ArrayList<ChatMsg>());
	}

	private Set<ReplacementServer.Peer> members(int groupid) {
		return members.computeIfAbsent(groupid, g -> new LinkedHashSet<ReplacementServer.Peer>());
	}

	private Set<Integer> chats(int userid) {
		return userChats.computeIfAbsent(userid, u -> new LinkedHashSet<Integer>());
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
