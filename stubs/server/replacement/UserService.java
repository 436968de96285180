package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.PushOperateProtoc.PushOperate;
import com.quavanor.base.pb.protocol.PushOperateProtoc.PushOperate.PushContent;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.AppInfo;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.AuthCode;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app server's accounts (USER_OPERATE), its app info (APP_INFO) and its offer
 * pushes (PUSH_OPERATE): the data file's users and those registered since, their sessions, and the
 * SMS gateway, which keeps (and prints) the code it would text instead of sending it.
 */
public class UserService implements AppService.Area {
	static class UserData {
		int id;
		String phone;
		String pwd;
		String name;
	}

	static class PushData {
		int userId;
		int businessId;
		String content;
	}

	final List<UserData> users;
	final List<PushData> pushes;
	final String servicePhone;
	/** The user of each session key. */
	final Map<String, UserData> sessions = new ConcurrentHashMap<String, UserData>();
	/** The last code texted to each phone. */
	public final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	CashbackService cashback;

	UserService(JsonObject data) {
		Gson gson = new Gson();
		users = new ArrayList<UserData>(Arrays.asList(gson.fromJson(data.get("users"), UserData[].class)));
		pushes = new ArrayList<PushData>(Arrays.asList(gson.fromJson(data.get("pushes"), PushData[].class)));
		servicePhone = data.getAsJsonObject("appInfo").get("phone").getAsString();
	}

	@Override
	public synchronized Quavanor.Builder handle(Quavanor request, ReplacementServer.Peer peer) {
		if (request.getInterfaceType() == Quavanor.InterfaceType.APP_INFO) {
			return AppService.ok().setAppInfo(AppInfo.newBuilder().setPhone(servicePhone));
		}
		UserOperate operate = request.getUserOperate();
		User user = operate.getUser();
		AuthCode code = operate.getAuthCode();
		if (request.getInterfaceType() == Quavanor.InterfaceType.PUSH_OPERATE) {
			return pull(session(user));
		}
		switch (operate.getUserOperateType()) {
		case LOGIN:
			UserData known = byPhone(user.getPhone());
			if (known == null) {
				return AppService.fail("该手机号尚未注册");
			}
			return known.pwd.equals(user.getPwd()) ? loggedIn(known) : AppService.fail("密码错误");
		case AUTH_CODE:
			boolean registered = byPhone(code.getPhone()) != null;
			if (code.getType() == 1 && registered) {
				return AppService.fail("该手机号已注册");
			}
			if (code.getType() != 1 && !registered) {
				return AppService.fail("该手机号尚未注册");
			}
			String text = String.format("%06d", random.nextInt(1000000));
			codes.put(code.getPhone(), text);
			System.out.println("SMS to " + code.getPhone() + ": " + text);
			return AppService.ok();
		case VALLIDITY_CODE:
			return matches(code) ? AppService.ok() : AppService.fail("验证码错误");
		case REGIST:
			if (!matches(code) || !code.getPhone().equals(user.getPhone())) {
				return AppService.fail("验证码错误");
			}
			if (byPhone(user.getPhone()) != null) {
				return AppService.fail("该手机号已注册");
			}
			UserData added = new UserData();
			added.id = users.get(users.size() - 1).id + 1;
			added.phone = user.getPhone();
			added.pwd = user.getPwd();
			added.name = user.getName();
			users.add(added);
			codes.remove(added.phone);
			return loggedIn(added);
		case MY_HOME:
			UserData me = session(user);
			if (me == null) {
				return AppService.fail("请先登录");
			}
			return AppService.ok().setUserOperate(UserOperate.newBuilder().setUserOperateType(UserOperate.UserOperateType.MY_HOME)
					.setUser(User.newBuilder().setId(me.id).setName(me.name).setCashBackCount(cashback.items(me.id).size())));
		default:
			return AppService.fail("不支持的请求：" + operate.getUserOperateType());
		}
	}

	/** The user whose session the request carries, or null. */
	UserData session(User user) {
		UserData known = sessions.get(user.getSessionKey());
		return known != null && known.id == user.getId() ? known : null;
	}

	/** The name of the user of that id. */
	synchronized String name(int id) {
		for (UserData u : users) {
			if (u.id == id) {
				return u.name;
			}
		}
		return "用户" + id;
	}

	private UserData byPhone(String phone) {
		for (UserData u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private boolean matches(AuthCode code) {
		return code.getAuthCode().length() > 0 && code.getAuthCode().equals(codes.get(code.getPhone()));
	}

	private Quavanor.Builder loggedIn(UserData u) {
		String key = UUID.randomUUID().toString();
		sessions.put(key, u);
		return AppService.ok().setUserOperate(UserOperate.newBuilder().setUser(
				User.newBuilder().setId(u.id).setSessionKey(key).setName(u.name).setPhone(u.phone)));
	}

	/** Hands the user each content held for them, once. */
	private Quavanor.Builder pull(UserData u) {
		if (u == null) {
			return AppService.fail("请先登录");
		}
		PushOperate.Builder reply = PushOperate.newBuilder().setPushOperateType(PushOperate.PushOperateType.ANDROID_PULL);
		for (Iterator<PushData> i = pushes.iterator(); i.hasNext();) {
			PushData p = i.next();
			if (p.userId == u.id) {
				reply.addPushContents(PushContent.newBuilder().setBusinessId(p.businessId).setContent(p.content));
				i.remove();
			}
		}
		return AppService.ok().setPushOperate(reply);
	}
}
