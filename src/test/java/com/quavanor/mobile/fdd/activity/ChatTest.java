/*
 * Drives the house chat screens against a ReplacementServer built from a JSON data file, checking
 * what the message list shows as history loads, messages are sent and other members speak. Each
 * test that needs the server calls serve, which starts it and the release service and stores the
 * device, city and server address in shared preferences. tearDown stops the network layer and the
 * server, so a test may leave either unstarted. Other members join a chat over raw sockets with
 * the same length-prefixed protobuf frames the app uses. Replies arrive on other threads, so await
 * polls until the expected state appears.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ContentType;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.MessageType;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ChatMsgViewAdapter;
import com.quavanor.mobile.fdd.bean.ChatMsgEntity;
import com.quavanor.mobile.fdd.util.NetworkUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.service.gray.GrayReleaseService;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatTest {
	/**
	 * Id 1001 is the group id that Member and said use for this house's chat in the tests below,
	 * so messages sent there reach a screen opened with HOUSE.
	 */
	static final House HOUSE = House.newBuilder().setId(1001).setName("浦江花园").build();
	private ReplacementServer server;
	/**
	 * Loaded fresh in setUp for every test; said appends chat groups to it, and the tests call
	 * said before serve hands it to the server.
	 */
	private JsonObject data;

	@Before
	public void setUp() throws Exception {
		Host.boot();
		data = ReplacementServer.load("stubs/server/data.json");
	}

	private void serve() throws Exception {
		server = new ReplacementServer(data).start();
		Host.app().startService(GrayReleaseService.getIntent(Host.app(), "quavanor", "1"));
		Host.settle();
		// what the screens before these left: the device id, the city, the server that answered
		SharedUtil.setIMEI(Host.DEVICE_ID);
		SharedUtil.setCurrentCityid(3);
		SharedUtil.setIP("127.0.0.1");
		SharedUtil.setPort(ReplacementServer.APP_PORT);
	}

	@After
	public void tearDown() {
		// Only set once a chat connection was made, so tests that never connect leave it null; the
		// socket is closed either way so no connection outlives its test.
		if (NetworkUtil.instance != null) {
			NetworkUtil.instance.shutDown();
		}
		NetworkUtil.coloseSocket();
		// Null in the tests that never start a server, such as those for offline behaviour or
		// purely local screens.
		if (server != null) {
			server.stop();
		}
	}

	/** A user logged in, as the login screen leaves the session. */
	static void logIn(int id, String nickname) {
		// Every value is derived from the id: id 7 gives session key key7, and the user name is
		// the fixed prefix with the id appended.
		SharedUtil.saveIntValue("user_id", id);
		SharedUtil.saveStringValue("sessionkey", "key" + id);
		SharedUtil.saveStringValue("username", "1380000000" + id);
		SharedUtil.saveStringValue("nickname", nickname);
	}

	/** A message in a house's chat history, as the data file has them. */
	void said(int groupid, int userid, String name, String content) {
		// Every call adds a new group holding a single message, even for a group id already
		// present, so three calls for two houses give three groups in the chats array.
		JsonObject message = new JsonObject();
		message.addProperty("userid", userid);
		message.addProperty("username", name);
		message.addProperty("content", content);
		message.addProperty("time", "2026-12-01 10:00:00");
		JsonObject group = new JsonObject();
		group.addProperty("groupid", groupid);
		group.add("messages", new JsonArray());
		group.getAsJsonArray("messages").add(message);
		data.getAsJsonArray("chats").add(group);
	}

	/** Lets the app's threads and the server work until done holds (at most 10 s). */
	static void await(Callable<Boolean> done) throws Exception {
		// Up to 200 rounds with a 50 ms sleep each, so roughly 10 s before giving up; the
		// condition is checked before each sleep, so a state already reached costs no wait.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			Host.settle();
		}
		// Checks once more so that a timeout fails the test here.
		assertTrue(done.call());
	}

	static List<String> rows(Activity a) throws Exception {
		Host.pass(100);
		return Host.shows(a.findViewById(R.id.pull_refresh_list));
	}

	/** Another member of a house's chat, on a connection of its own. */
	static class Member implements AutoCloseable {
		/**
		 * Owned by the member and closed in close; the tests use try-with-resources so the
		 * connection ends after the exchange.
		 */
		final Socket socket;

		Member(int groupid, String imei) throws Exception {
			socket = new Socket("127.0.0.1", ReplacementServer.APP_PORT);
			// Joining is an Atation message naming the group and an imei; the constructor then
			// blocks on read, so say is only reached after the server has answered the join.
			send(ChatMessageOperate.newBuilder().setType(MessageType.Atation)
					.setMsg(ChatMsg.newBuilder().setGroupid(groupid).setImel(imei)));
			read();
		}

		void send(ChatMessageOperate.Builder operate) throws Exception {
			// A frame is a varint32 byte count followed by the serialized wrapper that toBaseModel
			// builds around the operation; a 40-byte wrapper gets the single prefix byte 40.
			byte[] frame = NetworkUtil.toBaseModel(operate).build().toByteArray();
			CodedOutputStream out = CodedOutputStream.newInstance(socket.getOutputStream());
			out.writeRawVarint32(frame.length);
			out.writeRawBytes(frame);
			// CodedOutputStream buffers, so without the flush the frame could stay unsent and the
			// server would never see it.
			out.flush();
		}

		void say(int groupid, String name, ContentType type, String content) throws Exception {
			// Always sends as user 8 with imei m; the message id is m followed by the content, so
			// two says with the same content share an id.
			send(ChatMessageOperate.newBuilder().setType(MessageType.SendMessage).setMsg(ChatMsg.newBuilder()
					.setGroupid(groupid).setUserid(8).setUsername(name).setImel("m").setMsgid("m" + content)
					.setContent(content).setContentType(type).setTime("2026-12-01 10:00:00")));
		}

		ChatMessageOperate read() throws Exception {
			// Reads one frame: the varint length first, then exactly that many bytes, decoded by
			// getChatMessage.
			CodedInputStream in = CodedInputStream.newInstance(socket.getInputStream());
			return NetworkUtil.getChatMessage(in.readRawBytes(in.readRawVarint32()));
		}

		public void close() throws Exception {
			socket.close();
		}
	}

	static ListView list(Activity a) {
		// The pull-to-refresh widget wraps the real ListView; the adapter and the row views live
		// on the inner view returned here.
		return ((PullToRefreshEndlessListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	@Test
	public void chatOfAHouseFromItsDetail() throws Exception {
		serve();
		logIn(7, "小李");
		// Opened directly with the house as the main_chat extra, without going through the detail
		// screen first.
		Activity chat = Host.start(new Intent(Host.app(), MainChatActivity.class).putExtra("main_chat", HOUSE));
		final ListView list = list(chat);
		await(() -> items(list) == 2);
		// Rows from others show a name line and then the content; texts drops the relative-time
		// labels so the expectation does not depend on the clock.
		assertEquals(List.of("热心网友说:", "地铁站走过去要多久？", "老王", "十分钟左右"), texts(rows(chat)));

		// The text field is looked up inside the send button's own bar, so a view with the same id
		// elsewhere in the layout cannot be picked.
		View bar = (View) chat.findViewById(R.id.sendBtn).getParent();
		((EditText) bar.findViewById(R.id.content)).setText("周末有人一起去看房吗");
		chat.findViewById(R.id.sendBtn).performClick();
		// Each step waits for exactly one more row: 3 after the text, 4 after the photo, 5 after
		// the member's message.
		await(() -> items(list) == 3);
		chat.findViewById(R.id.takePhoto).performClick();
		Host.answerPhoto(chat);
		await(() -> items(list) == 4);
		try (Member member = new Member(1001, "m")) {
			member.say(1001, "阿强", ContentType.StrType, "我去");
			await(() -> items(list) == 5);
		}
		// The photo row's content is the object replacement character, the placeholder text that
		// an ImageSpan is laid over.
		assertEquals(List.of("热心网友说:", "地铁站走过去要多久？", "老王", "十分钟左右", "我说:", "周末有人一起去看房吗", "我说:",
				"\uFFFC", "阿强", "我去"), texts(rows(chat)));
		// One upload for the one photo, and exactly one of the visible rows carries an image span.
		assertEquals(1, server.files.uploads.size());
		assertEquals(1, pictures(list));

		// Going back must start the detail screen with the house, whose attached chat message is
		// the last one seen, the member's; afterwards the chat socket must be closed.
		chat.onBackPressed();
		Intent detail = shadowOf(chat).getNextStartedActivity();
		assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("我去", ((House) detail.getSerializableExtra("house_detail_data")).getChatMsg().getContent());
		Host.settle();
		assertFalse(NetworkUtil.checkSocket());
	}

	@Test
	public void backFromTheChatReturnsToTheSameDetailWithTheNewLine() throws Exception {
		server = new ReplacementServer(data).start();
		HouseDetailActivity detail = HouseJobsTest.detail();
		// Logged in after the detail is open but before the chat opens, so the chat sends as this
		// user.
		logIn(7, "小李");
		Activity chat = HouseJobsTest.tap(detail.findViewById(R.id.house_detail_chat_content_layout));
		await(() -> items(list(chat)) == 2);
		View bar = (View) chat.findViewById(R.id.sendBtn).getParent();
		((EditText) bar.findViewById(R.id.content)).setText("周末有人一起去看房吗");
		chat.findViewById(R.id.sendBtn).performClick();
		await(() -> items(list(chat)) == 3);

		// The back button must finish the chat and return to the very detail instance that opened
		// it; that detail must then count 3 chat lines and name the new line's sender.
		assertSame(detail, HouseJobsTest.tap(chat.findViewById(R.id.left_ibtn)));
		assertTrue(chat.isDestroyed());
		List<String> shows = Host.shows(detail.getWindow().getDecorView());
		assertTrue(shows.toString(), shows.containsAll(List.of("浦江花园", "52000", "吐槽 (3)", "小李 刚刚吐槽了这个楼盘")));
	}

	@Test
	public void myChatsListsEachHouseChatAndDeletesOne() throws Exception {
		// Three messages in two houses: the user speaks in 1001 and 1002, another member in 1001.
		// The list expects one row per house, 1002 first, each showing its latest speaker and
		// text.
		said(1001, 7, "小李", "采光怎么样");
		said(1002, 7, "小李", "物业费多少");
		said(1001, 9, "老王", "还不错");
		serve();
		logIn(7, "小李");
		Activity vents = Host.start(new Intent(Host.app(), VentListActivity.class));
		assertEquals(List.of("我的吐槽", "徐汇名苑", "小李:", "物业费多少", "浦江花园", "老王:", "还不错"),
				texts(Host.shows(vents.getWindow().getDecorView())));

		ListView list = list(vents);
		// Position 1 opens the chat of the house listed first, whose history holds only the user's
		// own message.
		shadowOf(list).performItemClick(1);
		Activity chat = Host.next();
		assertTrue(chat instanceof MainChatActivity);
		await(() -> items(list(chat)) == 1);
		assertTrue(Host.shows(chat.getWindow().getDecorView()).containsAll(List.of("徐汇名苑", "我说:", "物业费多少")));
		chat.onBackPressed();
		Host.settle();

		// Child 2 is the second house's row; holding the press for 1000 ms between down and up
		// must open no screen but a delete confirmation naming that house.
		View row = list.getChildAt(2);
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
		Host.pass(1000);
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));
		Host.settle();
		assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(Host.shows(confirm.getWindow().getDecorView()).contains("确定删除浦江花园的吐槽？"));
		confirm.findViewById(R.id.btn_delete_sure).performClick();
		// The deletion finishes on the server's answer, so the test waits for the success toast
		// before reading the list again.
		await(() -> "删除吐槽成功".equals(ShadowToast.getTextOfLatestToast()));
		Host.settle();
		assertEquals(List.of("徐汇名苑", "小李:", "物业费多少"), texts(rows(vents)));
	}

	@Test
	public void shieldedChatsTickRowsOrAllAndShowTheTicked() throws Exception {
		// No server is started; the 20 rows are checked without one.
		Activity shield = Host.start(new Intent(Host.app(), ShieldVentListActivity.class));
		ListView rows = (ListView) shield.findViewById(R.id.grid);
		assertEquals(20, rows.getCount());
		rows.getChildAt(0).findViewById(R.id.check).performClick();
		rows.getChildAt(2).findViewById(R.id.check).performClick();
		// Tapping row 2 twice leaves it unchecked, so the toast lists only rows 0 and 3, each as
		// index=true followed by a comma.
		rows.getChildAt(2).findViewById(R.id.check).performClick();
		rows.getChildAt(3).findViewById(R.id.check).performClick();
		Host.pass(100);
		assertTrue(((CheckBox) rows.getChildAt(3).findViewById(R.id.check)).isChecked());
		assertFalse(((CheckBox) rows.getChildAt(2).findViewById(R.id.check)).isChecked());
		shield.findViewById(R.id.getCheck).performClick();
		assertEquals("0=true,3=true,", ShadowToast.getTextOfLatestToast());

		((ShieldVentListActivity) shield).setChecked(true);
		Host.pass(100);
		assertTrue(((CheckBox) rows.getChildAt(19).findViewById(R.id.check)).isChecked());
		shield.findViewById(R.id.getCheck).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("18=true,19=true,"));
	}

	@Test
	public void aGuestGetsOlderPagesUntilNoneAreLeftAndSeesOthersPictures() throws Exception {
		// Thirteen messages from another member; there is no logIn, so the chat is opened as a
		// guest.
		for (int i = 1; i <= 13; i++) {
			said(1003, 9, "老王", "第" + i + "条");
		}
		serve();
		House house = House.newBuilder().setId(1003).setName("闵行新城").build();
		Activity chat = Host.start(new Intent(Host.app(), MainChatActivity.class).putExtra("main_chat", house));
		PullToRefreshEndlessListView pull = (PullToRefreshEndlessListView) chat.findViewById(R.id.pull_refresh_list);
		// The first page is the newest 10, messages 4 to 13; entry 1 of the texts is the first
		// message's content, right after its sender's name.
		await(() -> items(list(chat)) == 10);
		assertEquals("第4条", texts(rows(chat)).get(1));
		// Pulling down loads the 3 older messages; with none left afterwards the pull mode must be
		// DISABLED.
		pull(pull);
		await(() -> items(list(chat)) == 13);
		assertEquals(List.of("老王", "第1条", "老王", "第2条"), texts(rows(chat)).subList(0, 4));
		assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());

		try (Member member = new Member(1003, "m")) {
			member.say(1003, "阿强", ContentType.PicType, "http://127.0.0.1:20414/files/house-1001-1.png");
			// The picture must both add a row and render as an image span, so both conditions are
			// polled together.
			await(() -> items(list(chat)) == 14 && pictures(list(chat)) == 1);
		}
		List<String> rows = texts(rows(chat));
		// The member's name is second to last, just before the picture row's placeholder.
		assertEquals("阿强", rows.get(rows.size() - 2));
	}

	@Test
	public void aFailedUploadSendsNoPicture() throws Exception {
		serve();
		logIn(7, "小李");
		Activity chat = Host.start(new Intent(Host.app(), MainChatActivity.class).putExtra("main_chat", HOUSE));
		await(() -> items(list(chat)) == 2);
		// Stops only the file server, so the chat connection stays up while the upload fails.
		server.files.stop();
		chat.findViewById(R.id.chosePhoto).performClick();
		Host.answerPhoto(chat);
		await(() -> "图片消息发送失败".equals(ShadowToast.getTextOfLatestToast()));
		// Waits past the toast to show that the failed send adds no row later.
		Thread.sleep(1500);
		Host.settle();
		assertEquals(2, items(list(chat)));
	}

	@Test
	public void aPickThatGivesNoFileSendsNothing() throws Exception {
		serve();
		Activity chat = Host.start(new Intent(Host.app(), MainChatActivity.class).putExtra("main_chat", HOUSE));
		await(() -> items(list(chat)) == 2);
		chat.findViewById(R.id.chosePhoto).performClick();
		Intent asked = shadowOf(chat).getNextStartedActivity();
		// A content URI that resolves to no file; the failure toast must follow at once and the
		// list must keep its two history rows.
		shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud/1")));
		Host.settle();
		assertEquals("图片消息发送失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, items(list(chat)));
	}

	@Test
	public void aRowReusedBeforeItsPictureArrivesShowsItsOwnMessage() throws Exception {
		server = new ReplacementServer(data).start();
		ChatMsgEntity picture = new ChatMsgEntity();
		picture.setType(0);
		picture.setComMeg(true);
		picture.setText("http://127.0.0.1:20414/files/house-1001-1.png");
		ChatMsgEntity text = new ChatMsgEntity();
		text.setType(1);
		text.setComMeg(true);
		text.setText("我去");
		// Entity 0 holds a picture URL with type 0, and entity 1 holds text with type 1.
		ChatMsgViewAdapter adapter = new ChatMsgViewAdapter(Host.app(), 200, List.of(picture, text), null);
		View row = adapter.getView(0, null, null);
		// Row 0's view is reused for position 1 before its picture has loaded; once settled, the
		// row must still show the text and not the picture.
		adapter.getView(1, row, null);
		Host.settle();
		assertEquals("我去", ((TextView) row.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void withNoServerMyChatsSaysSo() throws Exception {
		logIn(7, "小李");
		Host.start(new Intent(Host.app(), VentListActivity.class));
		// No server runs, so the list request fails and the screen reports the failure with a
		// toast instead of rows.
		assertEquals("获取吐槽列表失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitNamesEachChatOnce() {
		// exit appends one message to msgQuece; the last entry must hold one ChatMsg per group id,
		// in the order given.
		NetworkUtil.exit(Host.DEVICE_ID, 7, "小李", new int[] { 1001, 1002 });
		ChatMessageOperate.Builder exit = NetworkUtil.msgQuece.remove(NetworkUtil.msgQuece.size() - 1);
		assertEquals(2, exit.getMsgsCount());
		assertEquals(1002, exit.getMsgs(1).getGroupid());
	}

	@Test
	public void aPacketOfAnotherKindIsPassedOver() throws Exception {
		List<Object> got = new ArrayList<Object>();
		// Port 0 lets the system pick a free port, and getInstance is pointed at it.
		try (ServerSocket chat = new ServerSocket(0)) {
			NetworkUtil.getInstance("127.0.0.1", chat.getLocalPort(), new Handler(Looper.getMainLooper()) {
				public void handleMessage(android.os.Message m) {
					// Collects the object each handler message carries.
					got.add(m.obj);
				}
			});
			try (Socket peer = chat.accept()) {
				CodedOutputStream out = CodedOutputStream.newInstance(peer.getOutputStream());
				// Two frames in one write: a wrapper of another interface type with no chat
				// payload, then a heartbeat chat message. The reader must pass over the first and
				// still deliver the second, and await only matches while the count equals exactly
				// 1.
				for (Quavanor q : List.of(Quavanor.newBuilder().setInterfaceType(Quavanor.InterfaceType.PUSH_OPERATE).build(),
						NetworkUtil.toBaseModel(ChatMessageOperate.newBuilder().setType(MessageType.HeartBeat)).build())) {
					out.writeRawVarint32(q.getSerializedSize());
					q.writeTo(out);
				}
				out.flush();
				await(() -> got.size() == 1);
			}
		}
	}

	/** Pulls the list down from its top and lets go, as a finger does. */
	static void pull(View view) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down at y 100, moves to 150, 170 and 700, up at 700: a 600-pixel downward drag at x 100,
		// with 10 ms between events.
		int[] ys = { 100, 150, 170, 700, 700 };
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0));
		}
		Host.settle();
	}

	/** The list's own rows, without the pull-to-refresh header and footer. */
	static int items(ListView list) {
		// The cast needs the list to have header or footer views; the list's own getCount would
		// count them as well.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** How many rows show a picture. */
	static int pictures(ListView list) {
		int n = 0;
		// Counts attached children only, so rows scrolled out of view are not counted; rows
		// without a content view are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView content = (TextView) list.getChildAt(i).findViewById(R.id.content);
			if (content != null && content.getText() instanceof Spanned
					&& ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length > 0) {
				n++;
			}
		}
		return n;
	}

	/** The rows' texts without their times. */
	static List<String> texts(List<String> rows) {
		// Removes in place and returns the same list, so the caller's list changes too; a row
		// counts as a time label when it ends in the ago suffix or equals the just-now label.
		rows.removeIf(t -> t.endsWith("前") || t.equals("刚刚"));
		return rows;
	}
}
