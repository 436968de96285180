package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate;
import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app server's photo posts (COMMENT_OPERATE): PUBLISH_COMMENT keeps a post
 * (its text and the URLs of its uploaded photos) under its house and its author, COMMENT_DETAIL
 * pages a house's posts and MY_COMMENT a user's, newest first. The data file's comments are there
 * from the start. The author's name is that of the user of that id.
 */
public class CommentService implements AppService.Area {
	static class CommentData {
		int houseid;
		int userid;
		String text;
		List<String> images = new ArrayList<String>();
		long time;
	}

	private final ChatService chat;
	private final UserService user;
	/** Oldest first. */
	private final List<Comment> comments = new ArrayList<Comment>();

	CommentService(JsonObject data, ChatService chat, UserService user) {
		this.chat = chat;
		this.user = user;
		if (data.has("comments")) {
			for (CommentData c : new Gson().fromJson(data.get("comments"), CommentData[].class)) {
				add(c.houseid, c.userid, c.text, c.images, c.time);
			}
		}
	}

	@Override
	public synchronized Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		CommentOperate operate = request.getCommentOperate();
		CommentOperate.Builder reply = CommentOperate.newBuilder().setCommentOperateType(operate.getCommentOperateType());
		List<Comment> found = new ArrayList<Comment>();
		switch (operate.getCommentOperateType()) {
		case PUBLISH_COMMENT:
			Comment c = operate.getComment();
			add(c.getHouseid(), c.getPublishUser().getId(), c.getContentText(), c.getContentImageUrlList(),
					System.currentTimeMillis());
			return AppService.ok().setCommentOperate(reply);
		case COMMENT_DETAIL:
			found = byHouse(operate.getComment().getHouseid());
			break;
		default:
			for (int i = comments.size() - 1; i >= 0; i--) {
				if (comments.get(i).getPublishUser().getId() == request.getUserOperate().getUser().getId()) {
					found.add(comments.get(i));
				}
			}
		}
		reply.addAllComments(AppService.page(found, request.getPageInfo(), 0));
		return AppService.ok().setCommentOperate(reply)
				.setPageInfo(request.getPageInfo().toBuilder().setAllCount(found.size()));
	}

	/** A house's posts, newest first. */
	synchronized List<Comment> byHouse(int houseid) {
		List<Comment> found = new ArrayList<Comment>();
		for (int i = comments.size() - 1; i >= 0; i--) {
			if (comments.get(i).getHouseid() == houseid) {
				found.add(comments.get(i));
			}
		}
		return found;
	}

	private void add(int houseid, int userid, String text, List<String> images, long time) {
		comments.add(Comment.newBuilder().setId(comments.size() + 1).setHouseid(houseid)
				.setHouseName(chat.houseName(houseid)).setContentText(text).addAllContentImageUrl(images)
				.setCreateTime(time).setPublishUser(User.newBuilder().setId(userid).setName(user.name(userid))).build());
	}
}
