/*
 * Walks the house-browsing screens the way a user reaches them: it starts from a launch of the app
 * and moves between screens by taps, scrolls and dialog buttons, against a server that setUp
 * starts through Screens.serve and tearDown stops. houseTab and detail build the common starting
 * points, and tap and tapRow hand each newly started screen to the next step; ChatTest reuses
 * detail and tap. Lists are read through names, which keeps only House items. Paging is driven by
 * reporting the end of the list straight to the pull-to-refresh widget.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Broker;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.BrokerAdapter;
import com.quavanor.mobile.fdd.bean.HouseBean;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.view.OverlayT;
import com.quavanor.mobile.fdd.view.PinnedSectionListView;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The house jobs, each from the main screen through the screens the app joins them by. */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {
	/**
	 * Set in setUp for every test, so tearDown needs no null check; a test may also edit its data
	 * before the screens request it.
	 */
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A first start: the welcome screen, the city list (Shanghai taken), then the house tab. */
	static MainHouseActivity houseTab() throws Exception {
		Host.launch();
		Host.pass(3000);
		Activity change = Host.next();
		Host.pass(2000);
		shadowOf((ListView) change.findViewById(R.id.city_list)).performItemClick(0);
		MainActivity main = (MainActivity) Host.next();
		// The main screen hosts its tabs as embedded activities, and right after start the current
		// one is the house tab.
		return (MainHouseActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/** The names of the houses a list holds, in order. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Items that are not House are skipped, so other rows do not appear; a list without an
		// adapter gives an empty result.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof House) {
				names.add(((House) adapter.getItem(i)).getName());
			}
		}
		return names;
	}

	static ListView list(Activity screen) {
		return ((PullToRefreshEndlessListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** Scrolls a paged list to its end, as a user's fling does, and waits for the next page. */
	static void scrollToEnd(Activity screen) throws Exception {
		PullToRefreshEndlessListView ptr = (PullToRefreshEndlessListView) screen.findViewById(R.id.pull_refresh_list);
		ListView list = ptr.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		Host.settle();
		// After selecting the last row, the scroll report says the last row is the only one
		// visible out of count total, and the idle state that follows is the one a fling ends in.
		ptr.onScroll(list, list.getCount() - 1, 1, list.getCount());
		ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Host.settle();
	}

	/** Taps a row of a list, as the user does; returns the screen it opens. */
	static Activity tapRow(ListView list, int row) throws Exception {
		shadowOf(list).performItemClick(row);
		return Host.next();
	}

	static Activity tap(View view) throws Exception {
		// Fails if the view has no click listener, because performClick then returns false;
		// otherwise returns the screen the click started.
		assertTrue(view.performClick());
		return Host.next();
	}

	@Test
	public void browseTheCitysHousesTenAPage() throws Exception {
		MainHouseActivity tab = houseTab();
		ListView list = list(tab);
		// The first page holds 10; reaching the end adds 3 more for 13, the last from the second
		// page, and the no-data view stays hidden.
		assertEquals(10, names(list).size());
		assertEquals("浦江花园", names(list).get(0));
		assertTrue(Host.shows(list).containsAll(List.of("浦江花园", "浦东", "上海市浦东新区浦明路88号", "52000")));
		scrollToEnd(tab);
		assertEquals(13, names(list).size());
		assertEquals("徐家汇花园", names(list).get(12));
		assertEquals(View.GONE, tab.findViewById(R.id.no_data_view).getVisibility());
	}

	/** Reaching the end again while the next page loads asks for it once; the list then shows all loaded. */
	@Test
	public void reachingTheEndTwiceWhileAPageLoads() throws Exception {
		MainHouseActivity tab = houseTab();
		PullToRefreshEndlessListView ptr = (PullToRefreshEndlessListView) tab.findViewById(R.id.pull_refresh_list);
		ListView list = ptr.getRefreshableView();
		// Two end reports come before any settle. If both fetched, the 3-house page would be added
		// twice for 16, so 13 shows it was fetched once.
		for (int i = 0; i < 2; i++) {
			ptr.onScroll(list, list.getCount() - 1, 1, list.getCount());
			ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		Host.settle();
		assertEquals(13, names(list).size());
		assertTrue(ptr.isLoadedAll());
	}

	/** A reload's loading dialog closes with the page and leaves no looper thread behind. */
	@Test
	public void reloadClosesItsLoadingDialog() throws Exception {
		MainHouseActivity tab = houseTab();
		// Counts the loopers whose threads are alive before the reload; an equal count afterwards
		// means the reload left no thread running.
		long loopers = ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().isAlive()).count();
		tab.refreshData();
		Host.settle();
		assertEquals(loopers, ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().isAlive()).count());
		// No dialog ever shown may still be showing, including the reload's loading dialog.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
	}

	/** Picks an entry of a filter bar's pop-up list. */
	static void filter(Activity tab, int bar, String entry) throws Exception {
		tab.findViewById(bar).performClick();
		Host.settle();
		// The bar's entries open in a popup window, and its list is looked up in the latest one.
		ListView pop = (ListView) shadowOf(Host.app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.max_listview);
		for (int i = 0; i < pop.getCount(); i++) {
			// Clicks every entry equal to the label, not just the first match.
			if (pop.getItemAtPosition(i).equals(entry)) {
				shadowOf(pop).performItemClick(i);
			}
		}
		Host.settle();
	}

	@Test
	public void filterByDistrictAndByPriceBand() throws Exception {
		MainHouseActivity tab = houseTab();
		filter(tab, R.id.search_area_layout, "徐汇");
		// The district alone gives four houses; the price band then narrows those to one, and both
		// bars show the picked labels.
		assertEquals(List.of("徐汇名苑", "滨江花园", "漕河泾花园", "徐家汇花园"), names(list(tab)));
		filter(tab, R.id.search_price_layout, "2-3万");
		assertEquals(List.of("漕河泾花园"), names(list(tab)));
		assertEquals("徐汇", ((TextView) tab.findViewById(R.id.search_area_text)).getText().toString());
		assertEquals("2-3万", ((TextView) tab.findViewById(R.id.search_price_text)).getText().toString());
	}

	@Test
	public void offersToSwitchToTheLocatedCity() throws Exception {
		// City 1 with the first-run flag off makes the launch skip the city list, so the main
		// screen is the next one started.
		SharedUtil.setCurrentCityid(1);
		SharedUtil.saveBooleanValue("is_frist_in", false);
		Host.launch();
		Host.pass(3000);
		MainActivity main = (MainActivity) Host.next();
		MainHouseActivity tab = (MainHouseActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals(List.of("朝阳公馆"), names(list(tab)));
		// The offer names the located city; confirming changes the current city id from 1 to 3 and
		// reloads the list with that city's first page.
		Dialog offer = dialog("定位为上海市,是否切换？");
		offer.findViewById(R.id.btn_delete_sure).performClick();
		Host.settle();
		assertEquals(3, SharedUtil.getCurrentCityId());
		assertTrue(Host.shows(main.getWindow().getDecorView()).contains("上海"));
		assertEquals(10, names(list(tab)).size());
		assertEquals("浦江花园", names(list(tab)).get(0));
	}

	@Test
	public void searchByKeywordWithHistoryAndSuggestions() throws Exception {
		MainHouseActivity tab = houseTab();
		Activity search = tap(tab.findViewById(R.id.right_ibtn));
		assertTrue(search instanceof SearchHouseActivity);
		ListView words = (ListView) search.findViewById(R.id.search_list);
		((EditText) search.findViewById(R.id.search_edit)).setText("江");
		Host.settle();
		assertTrue(Host.shows(search.findViewById(R.id.history_title)).contains("您可能想找"));
		assertEquals(List.of("浦江花园", "滨江花园"), suggestions(words));

		((EditText) search.findViewById(R.id.search_edit)).setText("花园");
		Activity results = tap(search.findViewById(R.id.search_right_button));
		assertTrue(results instanceof SearchResultActivity);
		assertTrue(Host.shows(results.findViewById(R.id.nearly_house_name)).contains("花园"));
		// Results page like the house list: 10 first, 11 after reaching the end, each name
		// containing the keyword.
		assertEquals(10, names(list(results)).size());
		scrollToEnd(results);
		assertEquals(11, names(list(results)).size());
		assertTrue(names(list(results)).stream().allMatch(name -> name.contains("花园")));

		// Opened again from the tab, the search screen shows the keyword just searched as its
		// first history entry.
		Activity again = tap(tab.findViewById(R.id.right_ibtn));
		assertTrue(Host.shows(again.findViewById(R.id.history_title)).contains("您最近搜索过"));
		assertEquals("花园", ((ListView) again.findViewById(R.id.search_list)).getItemAtPosition(0));
	}

	private static List<String> suggestions(ListView words) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < words.getCount(); i++) {
			// Suggestion rows hold HouseBean objects rather than House, so names cannot read them.
			names.add(((HouseBean) words.getItemAtPosition(i)).getHouseName());
		}
		return names;
	}

	/** The detail screen of the first house of the list (浦江花园). */
	static HouseDetailActivity detail() throws Exception {
		return (HouseDetailActivity) tapRow(list(houseTab()), 1);
	}

	@Test
	public void houseDetailShowsBothStagesAndCallsTheSalesOfficeAndABroker() throws Exception {
		HouseDetailActivity detail = detail();
		List<String> shows = Host.shows(detail.getWindow().getDecorView());
		// Passing the whole text list as the message means a failure shows everything that was on
		// screen.
		assertTrue(shows.toString(), shows.containsAll(List.of("浦江花园", "52000", "售楼处优惠：首付两成", " 5000元 ",
				"2030年01月01日前购买该楼盘有效", "2015-01-01", "高层", "精装修", "浦东", "A户型", "2室2厅1卫 89㎡", "C户型",
				"实拍 (1)", "老王", "样板间", "吐槽 (2)", "老王 刚刚吐槽了这个楼盘", "王经理", "陪 32人看过房", "李顾问",
				"上海市浦东新区浦明路88号")));
		assertEquals(6, ((Gallery) detail.findViewById(R.id.house_details_gallery)).getCount());

		// Each call goes through a confirmation dialog; call confirms it and returns the
		// ACTION_CALL intent, whose tel: URI must carry the sales office's number and then the
		// broker's.
		detail.findViewById(R.id.phoneli).performClick();
		assertEquals("tel:021-50001001", call().getData().toString());
		// Child 2 of the broker container is the broker row being tapped.
		View broker = ((ViewGroup) detail.findViewById(R.id.house_detail_look_container)).getChildAt(2);
		broker.performClick();
		assertEquals("tel:13900001002", call().getData().toString());
	}

	@Test
	public void detailOpensTheHousesChatAndPhotoPosts() throws Exception {
		HouseDetailActivity detail = detail();
		Activity chat = tap(detail.findViewById(R.id.house_detail_chat_content_layout));
		assertTrue(chat instanceof MainChatActivity);
		// Waits for the second history message, which shows that the chat has loaded from the
		// server.
		ChatTest.await(() -> ChatTest.rows(chat).contains("十分钟左右"));
		// The chat is finished first so that the detail is in front for the next tap.
		chat.finish();
		Host.settle();
		Activity posts = tap(detail.findViewById(R.id.house_detail_camera_more));
		assertTrue(posts instanceof TakePictureHouseListActivity);
		assertTrue(Host.shows(posts.getWindow().getDecorView()).contains("样板间"));
	}

	/** Tapping the next photo of the detail's gallery moves to it, and the highlighted dot with it. */
	@Test
	public void galleryDotFollowsATappedPhoto() throws Exception {
		Gallery gallery = (Gallery) detail().findViewById(R.id.house_details_gallery);
		assertEquals(0, dot(gallery));
		// x lands 10 pixels inside the next photo's left edge; a down and an up 50 ms apart make a
		// tap.
		int x = gallery.getChildAt(1).getLeft() + 10;
		long now = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0));
		Host.pass(1000);
		assertEquals(1, gallery.getSelectedItemPosition());
		assertEquals(1, dot(gallery));
	}

	/** The dot a gallery highlights: the one of its dots drawn with a bitmap of its own. */
	static int dot(Gallery gallery) {
		List<Bitmap> drawn = new ArrayList<Bitmap>();
		// Records every bitmap passed to this drawBitmap overload in place of drawing it.
		gallery.draw(new Canvas(Bitmap.createBitmap(gallery.getWidth(), gallery.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}
		});
		// Takes the last getCount() bitmaps drawn as the dots, one per photo; if fewer were drawn,
		// subList throws.
		List<Bitmap> dots = drawn.subList(drawn.size() - gallery.getCount(), drawn.size());
		for (int i = 0; i < dots.size(); i++) {
			// The highlighted dot's bitmap is the only one appearing once: for dots A, B, A, A, A,
			// A the result is 1, and -1 comes back when every bitmap repeats.
			if (Collections.frequency(dots, dots.get(i)) == 1) {
				return i;
			}
		}
		return -1;
	}

	/** The dialog on screen that shows a text (loading dialogs come and go as pages load). */
	static Dialog dialog(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only showing dialogs count, and a text matches by prefix, so the call dialog is
			// found by its opening words whatever number follows.
			if (d.isShowing() && Host.shows(d.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(text))) {
				return d;
			}
		}
		throw new AssertionError("no dialog shows " + text);
	}

	/** Confirms the call dialog; returns the call the app asked for. */
	private static Intent call() throws Exception {
		// Presses the confirm button of the dialog that starts with the call prompt; the intent
		// started next must be ACTION_CALL.
		dialog("确定致电 ").findViewById(R.id.btn_delete_sure).performClick();
		Host.settle();
		Intent call = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call;
	}

	@Test
	public void housePhotosByTypeOpenOnTheTappedOne() throws Exception {
		HouseDetailActivity detail = detail();
		Gallery gallery = (Gallery) detail.findViewById(R.id.house_details_gallery);
		// Gallery position 2 opens the browser at pager page 3 under type 103; the pagination is
		// page plus one over 7, so page 3 shows 4/7.
		gallery.performItemClick(null, 2, 2);
		Activity photos = Host.next();
		assertTrue(photos instanceof HouseImageBrowser);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.vpImage);
		RadioGroup types = (RadioGroup) photos.findViewById(R.id.rgTypeBar);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(103, types.getCheckedRadioButtonId());
		assertEquals("4/7", text(photos, R.id.tvPagination));
		assertEquals(List.of("效果图", "实景图", "规划图", "配套图", "位置图", "样板间"), Host.shows(types));

		// Tapping type 101 jumps to page 0, and moving the pager to page 2 checks 102, so pager
		// and type bar follow each other in both directions.
		types.findViewById(101).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals("1/7", text(photos, R.id.tvPagination));
		pager.setCurrentItem(2);
		assertEquals(102, types.getCheckedRadioButtonId());
		assertEquals("3/7", text(photos, R.id.tvPagination));
	}

	@Test
	public void housePhotosOfNoNamedTypeShowTheNoPhotosView() throws Exception {
		JsonObject house = server.data.getAsJsonArray("houses").get(0).getAsJsonObject();
		for (JsonElement image : house.getAsJsonArray("houseImages")) {
			// Every image of the first house gets type 104, not one of the named types, before the
			// detail is opened.
			image.getAsJsonObject().addProperty("type", 104);
		}
		HouseDetailActivity detail = detail();
		assertEquals(View.GONE, detail.findViewById(R.id.house_details_gallery).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.loading_layout_nodata).getVisibility());
	}

	@Test
	public void aPickedPhotoWithNoFileLeavesTheDetail() throws Exception {
		HouseDetailActivity detail = detail();
		detail.findViewById(R.id.house_detail_camera_send).performClick();
		shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		// The picker intent is taken from the for-result queue, and the next plain started entry
		// is taken too, so the final null check sees only what the result starts.
		Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
		shadowOf(detail).getNextStartedActivity();
		// A documents-provider URI that resolves to no file; the detail must start no further
		// screen.
		Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
		shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
		Host.settle();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void aBrokerRowShowsTheVisitTimeAfterOneWithout() throws Exception {
		BrokerAdapter adapter = new BrokerAdapter(detail());
		adapter.setData(List.of(Broker.newBuilder().setName("李顾问").build(),
				Broker.newBuilder().setName("王经理").setPublishTime(1420113600000L).build()));
		// Row 0 has no publish time and its view is reused for row 1, which has one, so the time
		// view must be visible even though the reused row last showed a broker without it.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.house_broker_time).getVisibility());
	}

	@Test
	public void moreParameters() throws Exception {
		Activity info = tap(detail().findViewById(R.id.house_detail_info_more));
		assertTrue(info instanceof HouseBasicInfo);
		assertTrue(Host.shows(info.getWindow().getDecorView()).containsAll(List.of("2015-01-01", "2016-01-01",
				"浦江置业有限公司", "普通住宅", "高层", "精装修", "56000平方米", "168000平方米", "1280户", "1500个", "2.5")));
	}

	@Test
	public void houseOnTheMap() throws Exception {
		Activity map = tap(detail().findViewById(R.id.house_detail_map_image));
		assertTrue(map instanceof HouseDetailMapActivity);
		List<Overlay> overlays = ((MapView) map.findViewById(R.id.bmapView)).getOverlays();
		// A single overlay with the house as its first item; coordinates come as E6 integers,
		// degrees times one million.
		assertEquals(1, overlays.size());
		GeoPoint house = ((OverlayT) overlays.get(0)).getItem(0).getPoint();
		assertEquals(31240500, house.getLatitudeE6());
		assertEquals(121506000, house.getLongitudeE6());
	}

	@Test
	public void floorPlansAllByRoomsAndOneInDetail() throws Exception {
		Activity plans = tap(detail().findViewById(R.id.house_detail_type_more));
		assertTrue(plans instanceof BuildTypeListActivity);
		ListView list = (ListView) plans.findViewById(R.id.build_type_list);
		assertTrue(list instanceof PinnedSectionListView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built by getView without a recycled view, so texts come from every row,
			// including rows off screen.
			rows.addAll(Host.shows(list.getAdapter().getView(i, null, list)));
		}
		// Each room-count section row comes before its floor plans, and each plan shows its name
		// and then its layout and area.
		assertEquals(List.of("2室", "A户型", "2室2厅1卫 89㎡", "B户型", "2室1厅1卫 78㎡", "3室", "C户型", "3室2厅2卫 120㎡",
				"D户型", "3室2厅1卫 110㎡", "4室", "E户型", "4室2厅2卫 145㎡"), rows);

		// Row 1 is the first plan under the first section.
		Activity plan = tapRow(list, 1);
		assertTrue(plan instanceof BuildTypeDetailActivity);
		assertTrue(Host.shows(plan.getWindow().getDecorView()).containsAll(List.of("A户型", "2室2厅1卫 89㎡", "南北通透，两间卧室朝南")));
		assertEquals(2, ((Gallery) plan.findViewById(R.id.build_type_details_gallery)).getCount());
	}

	@Test
	public void housesNearMeNearestFirst() throws Exception {
		Activity near = tap(houseTab().findViewById(R.id.left_ibtn));
		assertTrue(near instanceof NearlyHouseActivity);
		Host.pass(1000);
		assertEquals("上海市黄浦区人民大道200号", text(near, R.id.nearly_house_name));
		// Ordered by distance from the located point, with distances shown in km.
		assertEquals(List.of("陆家嘴花园", "浦江花园", "滨江花园", "徐家汇花园", "徐汇名苑", "世纪花园"), names(list(near)));
		assertTrue(Host.shows(list(near)).containsAll(List.of("1.9km", "2.5km")));
	}

	@Test
	public void favouritesFollowTheMarks() throws Exception {
		HouseDetailActivity detail = detail();
		// The same button toggles: the first tap adds the house to favourites and the second
		// removes it.
		detail.findViewById(R.id.right_ibtn).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		Activity favourites = favourites();
		assertEquals(List.of("浦江花园"), names((ListView) favourites.findViewById(R.id.favorite_list)));

		detail.findViewById(R.id.right_ibtn).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		favourites = favourites();
		assertEquals(0, ((ListView) favourites.findViewById(R.id.favorite_list)).getCount());
		// With no favourites left the list is empty and the empty view is shown.
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty).getVisibility());
	}

	/** The favourites screen, opened as the Me tab opens it. */
	private static Activity favourites() throws Exception {
		// A start from the application context needs FLAG_ACTIVITY_NEW_TASK, since there is no
		// activity task to join.
		Host.app().startActivity(new Intent(Host.app(), FavoriteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return Host.next();
	}

	static String text(Activity screen, int id) {
		// Throws ClassCastException if the id does not belong to a TextView.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
