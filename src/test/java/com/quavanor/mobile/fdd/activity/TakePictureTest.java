/*
 * Tests publishing photo posts of a house and browsing them. A TakePictureActivity started as a
 * house detail would start it, with a photo path, gathers more photos from the camera or the
 * gallery through a popup and lets the browser delete one. It then uploads them and opens the
 * house's post list. Other tests page through a house's posts and the user's own posts, and cover
 * failures: no photo, a stopped file server, an upload that gives no URL, and a pick with no file.
 * Tests add posts to data through posted before calling serve.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.PictureUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.service.gray.GrayReleaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen, so that the list rows tests reach with getChildAt are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TakePictureTest {
	/**
	 * Stays null in tests that never call serve, which is why tearDown checks it.
	 */
	private ReplacementServer server;
	/**
	 * Loaded fresh for each test; posted appends to it, always before serve builds the server from
	 * it.
	 */
	private JsonObject data;

	@Before
	public void setUp() throws Exception {
		Host.boot();
		data = ReplacementServer.load("stubs/server/data.json");
		SharedUtil.setIMEI(Host.DEVICE_ID);
		SharedUtil.setCurrentCityid(3);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private void serve() throws Exception {
		server = new ReplacementServer(data).start();
		// The gray release service starts with the same arguments GrayReleaseServiceTest uses, so
		// the app has fetched its addresses before any screen reaches the server.
		Host.app().startService(GrayReleaseService.getIntent(Host.app(), "quavanor", "1"));
		Host.settle();
	}

	/** A photo post, as the data file has them. */
	private void posted(int houseid, int userid, String text, String... images) {
		JsonObject post = new JsonObject();
		post.addProperty("houseid", houseid);
		post.addProperty("userid", userid);
		post.addProperty("text", text);
		// The images array is always present, so a post with no images has an empty array.
		post.add("images", new JsonArray());
		for (String image : images) {
			post.getAsJsonArray("images").add(image);
		}
		// An hour before now, which the post lists show as 1小时前.
		post.addProperty("time", System.currentTimeMillis() - 3600000);
		// Appended last to comments; the lists show the last-added post first.
		data.getAsJsonArray("comments").add(post);
	}

	/** Starts the publishing screen as the house's detail does once its camera took a photo. */
	private Activity publish() throws Exception {
		// The photo file comes from PictureUtil.createImageFile through Host.image, so its path
		// has the form the camera would have written.
		String photo = Host.image(PictureUtil.createImageFile()).getPath();
		return Host.start(new Intent(Host.app(), TakePictureActivity.class).putExtra("take_picture", ChatTest.HOUSE)
				.putExtra("from", HouseDetailActivity.class.getName()).putExtra("mCurrentPath", photo));
	}

	/** Taps a button of the photo source popup that is showing. */
	private static void choose(int button) {
		// Reads the popup the app showed last, so choose must come right after the click that
		// opens it.
		PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
	}

	/** The photos a publishing screen holds, row by row (the choose button left out). */
	private static int photos(Activity publish) {
		// Counts, in each row of the pics layout, the children whose id is below 9. Right after
		// publish() this gives 1: the photo brought from the detail.
		int n = 0;
		ViewGroup pics = (ViewGroup) publish.findViewById(R.id.pics);
		for (int i = 0; i < pics.getChildCount(); i++) {
			ViewGroup line = (ViewGroup) pics.getChildAt(i);
			for (int j = 0; j < line.getChildCount(); j++) {
				// Visibility is checked on the row, not the child, so a hidden row adds 0 for
				// every child it holds.
				n += line.getVisibility() == View.VISIBLE && line.getChildAt(j).getId() < 9 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void publishPhotosOfAHouseFromItsDetail() throws Exception {
		serve();
		ChatTest.logIn(7, "小李");
		Activity publish = publish();
		assertEquals(1, photos(publish));
		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_take_photo);
		// Each answered popup adds one photo: the 1 from the detail plus 2 gives the 3 asserted
		// below.
		Host.answerPhoto(publish);
		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_pick_photo);
		Host.answerPhoto(publish);
		assertEquals(3, photos(publish));

		// The browser opens on 2/3, so the view with id 1 is the second of the three photos.
		publish.findViewById(1).performClick();
		Activity browser = Host.next();
		assertTrue(Host.shows(browser.getWindow().getDecorView()).contains("2/3"));
		browser.findViewById(R.id.btnRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_delete_sure).performClick();
		browser.findViewById(R.id.llLeft).performClick();
		assertTrue(browser.isFinishing());
		// The browser has finished, and Host.result hands its result back to publish, which drops
		// the deleted photo: 3 - 1 = 2.
		Host.result(browser, publish);
		assertEquals(2, photos(publish));

		((EditText) publish.findViewById(R.id.content)).setText("小区花园");
		publish.findViewById(R.id.right_ibtn).performClick();
		Host.settle();
		assertEquals("发布实拍成功", ShadowToast.getTextOfLatestToast());
		// One upload for each photo left after the delete.
		assertEquals(2, server.files.uploads.size());
		Activity list = Host.next();
		assertTrue(list instanceof TakePictureHouseListActivity);
		// Publishing opens the house's post list and finishes the publish screen.
		assertTrue(publish.isFinishing());
		List<String> shown = Host.shows(list.findViewById(R.id.pull_refresh_list));
		// The new post heads the list with user 7's name, 刚刚 as its time and its text, followed by
		// the next post's author.
		assertEquals(List.of("用户7", "刚刚", "小区花园", "老王"), shown.subList(0, 4));
		// The first grid in the list belongs to the new post, and it holds its 2 photos.
		assertEquals(2, ((GridView) list.findViewById(R.id.housePics)).getCount());
	}

	/** Scrolls a list to its end, as a finger does, and lets it load. */
	private static void scrollToEnd(ListView list) throws Exception {
		// The list's own scroll listener is called directly. It gets the current first visible
		// position, child count and item count, and then an idle state, which is where the next
		// page is requested.
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		scroll.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The 100 ms lets the requested page arrive and fill the list.
		Host.pass(100);
	}

	private static ListView list(Activity a) {
		return ChatTest.list(a);
	}

	@Test
	public void aHousesPhotoPostsComePageByPageAndOpenFullScreen() throws Exception {
		// Six posts for house 1002 by user 9. Each shares its first image and has an i-th second
		// image, so 第6组 is shown first.
		for (int i = 1; i <= 6; i++) {
			posted(1002, 9, "第" + i + "组", "http://127.0.0.1:20414/files/house-1001-1.png",
					"http://127.0.0.1:20414/files/house-1001-" + i + ".png");
		}
		serve();
		House house = House.newBuilder().setId(1002).setName("徐汇名苑").build();
		Activity posts = Host.start(new Intent(Host.app(), TakePictureHouseListActivity.class).putExtra("house_list_picture", house));
		// The first page holds 5 posts, so the sixth waits for the scroll.
		assertEquals(5, ChatTest.items(list(posts)));
		assertEquals(List.of("老王", "1小时前", "第6组"), Host.shows(list(posts)).subList(0, 3));
		scrollToEnd(list(posts));
		assertEquals(6, ChatTest.items(list(posts)));
		assertEquals("第1组", ChatTest.texts(Host.shows(list(posts))).get(11));

		// Child 0 is the list header, so child 1 is the 第6组 row, whose second picture is
		// house-1001-6.png.
		GridView photos = (GridView) list(posts).getChildAt(1).findViewById(R.id.housePics);
		assertEquals(2, photos.getCount());
		photos.getChildAt(1).findViewById(R.id.pic).performClick();
		Activity browser = Host.next();
		assertTrue(browser instanceof TakePictureBrowserActivity);
		assertTrue(Host.shows(browser.getWindow().getDecorView()).contains("2/2"));
		// The browser gets the whole post's images in the imageVos extra and opens on the one that
		// was tapped, hence 2/2.
		ArrayList<?> images = (ArrayList<?>) browser.getIntent().getSerializableExtra("imageVos");
		assertEquals("http://127.0.0.1:20414/files/house-1001-6.png", ((ImageVo) images.get(1)).getUri());
	}

	@Test
	public void myPhotoPostsShowTheirHousesPageByPage() throws Exception {
		// User 7 has six posts, the 1003 one added first; the post by user 9 added last must not
		// appear in the user's own list.
		posted(1003, 7, "样板间", "http://127.0.0.1:20414/files/house-1001-1.png");
		for (int i = 1; i <= 5; i++) {
			posted(1002, 7, "第" + i + "组", "http://127.0.0.1:20414/files/house-1001-1.png");
		}
		posted(1002, 9, "别人的", "http://127.0.0.1:20414/files/house-1001-1.png");
		serve();
		ChatTest.logIn(7, "小李");
		Activity mine = Host.start(new Intent(Host.app(), TakePictureListActivity.class));
		// The first page shows 5 of the 6 posts, newest first, with house 1002 named 徐汇名苑.
		assertEquals(5, ChatTest.items(list(mine)));
		assertEquals(List.of("徐汇名苑", "1小时前", "第5组"), Host.shows(list(mine)).subList(0, 3));
		scrollToEnd(list(mine));
		List<String> shown = ChatTest.texts(Host.shows(list(mine)));
		// The sixth post, loaded by the scroll, is the oldest: the 1003 post, named 闵行新城 from the
		// stub data.
		assertEquals(List.of("闵行新城", "样板间"), shown.subList(10, 12));
		// Child 6, counting the header at 0, is that post's row, with its one picture.
		assertEquals(1, ((GridView) list(mine).getChildAt(6).findViewById(R.id.housePics)).getCount());
	}

	@Test
	public void publishingNeedsAPhotoAndItsUpload() throws Exception {
		serve();
		ChatTest.logIn(7, "小李");
		Activity publish = Host.start(new Intent(Host.app(), TakePictureActivity.class).putExtra("take_picture", ChatTest.HOUSE)
				.putExtra("from", TakePictureHouseListActivity.class.getName()));
		// With no photo held, publishing stops at a toast before any upload.
		publish.findViewById(R.id.right_ibtn).performClick();
		assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_pick_photo);
		Host.answerPhoto(publish);
		// The file server stops after the photo is in, so the upload fails and no screen opens.
		server.files.stop();
		publish.findViewById(R.id.right_ibtn).performClick();
		Host.settle();
		assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Host.next());
	}

	@Test
	public void withNoServerMyPhotoPostsShowTheNetworkError() throws Exception {
		// No serve here: the user is logged in but nothing answers, so the list shows net_exc.
		ChatTest.logIn(7, "小李");
		Activity mine = Host.start(new Intent(Host.app(), TakePictureListActivity.class));
		assertTrue(Host.shows(mine.getWindow().getDecorView()).contains(mine.getString(R.string.net_exc)));
	}

	@Test
	public void aPictureWhoseUploadGivesNoUrlIsNotPublished() throws Exception {
		serve();
		ChatTest.logIn(7, "小李");
		Activity publish = publish();
		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_pick_photo);
		Host.answerPhoto(publish);
		server.files.stop();
		// Held in an array so the handler lambda can change it.
		int[] uploads = { 0 };
		// After server.files stops, this binds the loopback port that the image URLs use.
		HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 20414), 0);
		files.createContext("/upload", e -> {
			// Only the first upload gets a URL; every later one gets an empty body.
			byte[] url = (++uploads[0] == 1 ? "http://127.0.0.1:20414/files/upload-1.jpg" : "").getBytes();
			// A length of -1 tells HttpServer that no body follows, which is used for the empty
			// answer.
			e.sendResponseHeaders(200, url.length == 0 ? -1 : url.length);
			e.getResponseBody().write(url);
			e.close();
		});
		files.start();
		publish.findViewById(R.id.right_ibtn).performClick();
		Host.settle();
		// Stopped at once with delay 0, so the port is free again before the asserts.
		files.stop(0);
		// Two uploads: the photo from the detail and the picked one. The second gets no URL, so
		// the post fails and opens nothing.
		assertEquals(2, uploads[0]);
		assertEquals("图片发布失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Host.next());
	}

	@Test
	public void aPhotoWhosePathHasASpaceStaysAfterTheBrowser() throws Exception {
		// Both the directory and the file name contain a space; after deleting one of the two
		// photos in the browser, the other must still be held.
		File dir = Files.createTempDirectory("my photos").toFile();
		String photo = Host.image(new File(dir, "花园 1.jpg")).getPath();
		Activity publish = Host.start(new Intent(Host.app(), TakePictureActivity.class).putExtra("take_picture", ChatTest.HOUSE)
				.putExtra("from", HouseDetailActivity.class.getName()).putExtra("mCurrentPath", photo));
		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_pick_photo);
		Host.answerPhoto(publish);
		publish.findViewById(1).performClick();
		Activity browser = Host.next();
		browser.findViewById(R.id.btnRight).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		browser.findViewById(R.id.llLeft).performClick();
		Host.result(browser, publish);
		assertEquals(1, photos(publish));
	}

	@Test
	public void aPickThatGivesNoFileAddsAndOpensNothing() throws Exception {
		// A pick result whose data is a content URI with no file behind it.
		Intent pick = new Intent().setData(Uri.parse("content://cloud/1"));
		Activity publish = Host.start(new Intent(Host.app(), TakePictureActivity.class).putExtra("take_picture", ChatTest.HOUSE)
				.putExtra("from", TakePictureHouseListActivity.class.getName()));
		publish.findViewById(R.id.chosePhoto1).performClick();
		choose(R.id.btn_pick_photo);
		// getNextStartedActivity gives the pick intent that publish started, and receiveResult
		// answers that intent with the URI.
		shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, pick);
		assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
		// 0 photos, because this start carries no mCurrentPath, unlike publish().
		assertEquals(0, photos(publish));

		Activity posts = Host.start(new Intent(Host.app(), TakePictureHouseListActivity.class).putExtra("house_list_picture", ChatTest.HOUSE));
		// On the posts screen the right button opens the same popup, and an unreadable pick must
		// open no screen there either.
		posts.findViewById(R.id.right_ibtn).performClick();
		choose(R.id.btn_pick_photo);
		shadowOf(posts).receiveResult(shadowOf(posts).getNextStartedActivity(), Activity.RESULT_OK, pick);
		assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Host.next());
	}

	@Test
	public void aPostWithNoPicturesInAReusedRowShowsNone() throws Exception {
		posted(1002, 9, "有图", "http://127.0.0.1:20414/files/house-1001-1.png");
		posted(1002, 9, "只有字");
		serve();
		House house = House.newBuilder().setId(1002).setName("徐汇名苑").build();
		Activity posts = Host.start(new Intent(Host.app(), TakePictureHouseListActivity.class).putExtra("house_list_picture", house));
		// Child 0 is the header and 只有字 is at child 1, so child 2 is the 有图 row, with one picture.
		View row = list(posts).getChildAt(2);
		assertEquals(1, ((GridView) row.findViewById(R.id.housePics)).getCount());
		// the row scrolls away and comes back for the post with no pictures
		((HeaderViewListAdapter) list(posts).getAdapter()).getWrappedAdapter().getView(0, row, list(posts));
		// The reused row shows the new text and hides its grid instead of keeping the old picture.
		assertTrue(Host.shows(row).contains("只有字"));
		assertFalse(row.findViewById(R.id.housePics).isShown());
	}
}
