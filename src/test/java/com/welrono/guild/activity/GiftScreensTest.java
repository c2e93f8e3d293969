/*
 * Robolectric tests that drive the gift screens against a local stub server started before each
 * test, polling with TestHelper.await for up to 10000 ms wherever a screen fills itself from a
 * reply. start builds each activity from alternating name/value extras. text, count and tap read
 * what a screen shows, and tap also returns the gift id passed in the next started details intent.
 * drag fakes slow finger swipes so a list loads its next page or refreshes. setUp empties the
 * stored UserInfo rows and the toast record, so a login or toast left by an earlier test cannot
 * satisfy a later check.
 */
package com.welrono.guild.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.bean.GiftItem;
import com.welrono.bean.UserInfo;
import com.welrono.guid.gift.activity.GiftListDelitalActivity;
import com.welrono.guid.gift.activity.GiftListDelitalDDActivity;
import com.welrono.guid.gift.activity.GiftSearchActivity;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.user_center.LoginActivity;
import com.welrono.user_center.MyPackage;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {

	@Before
	public void setUp() throws Exception {
		// Every screen here loads from the server, so it has to be running before any activity is
		// built.
		TestHelper.startServer();
		DatabaseHelper.getDbManager().delete(UserInfo.class);
		// toast() compares against the latest toast, so a leftover one from the previous test
		// could make it pass without the screen showing anything.
		ShadowToast.reset();
	}

	/**
	 * Extras come in name/value pairs: an Integer value is put as an int extra and any other value
	 * is cast to String. An odd count runs past the array, and a non-String name or value throws
	 * ClassCastException. For example, start(X, "biao", 1, "biao1", "推荐礼包") puts int biao=1 and
	 * String biao1.
	 */
	private static <T extends Activity> T start(Class<T> type, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		// setup() carries the activity through create, start and resume, so the returned page is
		// already visible and has begun its requests.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static boolean toast(String text) throws Exception {
		// The latest toast is null before any toast, and text.equals(null) is false, so the poll
		// keeps waiting instead of throwing.
		return TestHelper.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	private static int count(Activity page, int id) {
		return ((AdapterView<?>) page.findViewById(id)).getCount();
	}

	/** Taps the item: the page opens the gift's details; returns the gift id it passes. */
	private static int tap(Activity page, AdapterView<?> list, int position) {
		// No row view is passed, so the page's listener must work from the position and the id
		// alone.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		// getNextStartedActivity removes the intent it returns; if nothing was started, next is
		// null and the following line throws.
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(GiftListDelitalDDActivity.class.getName(), next.getComponent().getClassName());
		// 0 comes back when the intent has no "id" extra, which none of the expected ids equal.
		return next.getIntExtra("id", 0);
	}

	/** Slow finger drags by dy on the view (a list scrolls to its end, then gets pulled on), letting it settle. */
	private static void drag(View view, int dy, int times) {
		// Each pass presses at (100, 200), moves in ten steps of dy/10 spaced 100 ms apart in
		// event time, and lifts at 200 + dy after 3000 ms. With dy = -2000 the finger goes 0, -200
		// … -1800 and lifts there. Idling the looper for one second then lets scrolling, animation
		// and the load callback run.
		for (int n = 0; n < times; n++) {
			long t = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
			for (int i = 1; i <= 10; i++) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
	}

	@Test
	public void gameGiftsListTheGamesGiftsAndOpenThemOrTheGame() throws Exception {
		// Gift extra 1 selects a game with seven gifts, and the header shows its name and count
		// once the reply arrives.
		Activity page = start(GiftListDelitalActivity.class, "gift", 1);
		assertTrue(TestHelper.await(() -> count(page, R.id.gift_list) == 7, 10000));
		assertEquals("星河传说", text(page, R.id.gift_game_name));
		assertEquals("共 7 个礼包", text(page, R.id.gift_game_count));
		assertEquals("礼包列表", text(page, R.id.title_text));
		// Row 1 of this list holds the gift with id 2.
		assertEquals(2, tap(page, page.findViewById(R.id.gift_list), 1));
		// Tapping the game header opens the game's own details, with the game id as an int extra.
		page.findViewById(R.id.gift_game_layout).performClick();
		Intent game = shadowOf(page).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("id", 0));

		// A game with no gifts still gets a header whose count reads zero.
		Activity none = start(GiftListDelitalActivity.class, "gift", 2);
		assertTrue(TestHelper.await(() -> text(none, R.id.gift_game_count).equals("共 0 个礼包"), 10000));
		// An unknown game id gets no list, only the server's refusal shown as a toast.
		start(GiftListDelitalActivity.class, "gift", 99);
		assertTrue(toast("游戏不存在"));
	}

	@Test
	public void giftDetailsShowTheGiftOrTheServersRefusal() throws Exception {
		Activity page = start(GiftListDelitalDDActivity.class, "id", 2);
		// Only gift_type is waited for, so every other field checked after it must already be set
		// once that one is.
		assertTrue(TestHelper.await(() -> text(page, R.id.gift_type).equals("独家礼包"), 10000));
		assertEquals("星河传说 VIP礼包", text(page, R.id.about_info));
		assertEquals("剩余 2 个", text(page, R.id.gift_size));
		assertEquals("有效期至 2099-12-31", text(page, R.id.gift_time));
		assertEquals("VIP体验卡x1，钻石x50", text(page, R.id.gift_desc));
		// An unknown gift id ends in the refusal toast rather than an empty details page.
		start(GiftListDelitalDDActivity.class, "id", 99);
		assertTrue(toast("礼包不存在"));
	}

	@Test
	public void searchListsTheGiftsOfMatchingGamesOrTheEmptyView() throws Exception {
		// The "zi" extra both fills the input and starts a search, so results come without any
		// tap.
		GiftSearchActivity page = start(GiftSearchActivity.class, "zi", "星河");
		EditText input = page.findViewById(R.id.search_input);
		assertEquals("星河", input.getText().toString());
		assertTrue(TestHelper.await(() -> count(page, R.id.search_grid) == 7, 10000));
		// Position 2 of the grid is the gift with id 3.
		assertEquals(3, tap(page, page.findViewById(R.id.search_grid), 2));

		// A word no game matches leaves the grid empty and shows the empty view.
		input.setText("赛车");
		page.findViewById(R.id.search_button).performClick();
		assertTrue(TestHelper.await(() -> count(page, R.id.search_grid) == 0, 10000));
		assertEquals(View.VISIBLE, page.findViewById(R.id.search_empty).getVisibility());
		input.setText("传说");
		// The keyboard's search action runs the same search as the button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(TestHelper.await(() -> page.findViewById(R.id.search_grid).getVisibility() == View.VISIBLE, 10000));
		assertEquals(7, count(page, R.id.search_grid));

		// The clear button shows while the input has text; tapping it empties the input and hides
		// the button again.
		assertEquals(View.VISIBLE, page.findViewById(R.id.search_clear).getVisibility());
		page.findViewById(R.id.search_clear).performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.search_clear).getVisibility());
		page.findViewById(R.id.search_button).performClick();
		// An empty keyword gets its toast at once, with no request to wait for, so this is read
		// without await.
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGiftsPageByPullingUpAndRefreshByPullingDown() throws Exception {
		// "biao" is an int extra and "biao1" the title text, which the page shows in its title
		// bar.
		GiftMoreActivity page = start(GiftMoreActivity.class, "biao", 1, "biao1", "推荐礼包");
		assertEquals("推荐礼包", text(page, R.id.title_text));
		// The first page holds five gifts; the next pull-up adds one more, so the second page has
		// a single row.
		assertTrue(TestHelper.await(() -> count(page, R.id.gift_more_listview) == 5, 10000));
		View spring = page.findViewById(R.id.gift_more_springview);
		drag(spring, -2000, 2);
		assertTrue(TestHelper.await(() -> count(page, R.id.gift_more_listview) == 6, 10000));
		drag(spring, -2000, 2);
		assertTrue(toast("没有更多礼包了"));
		// Reads the page's own page counter: a pull-up answered with no more gifts leaves it at 2.
		assertEquals(2, page.page);
		// Pulling down reloads from the first page, so the list drops back to five rows.
		drag(spring, 2000, 2);
		assertTrue(TestHelper.await(() -> count(page, R.id.gift_more_listview) == 5, 10000));
		assertEquals(6, tap(page, page.findViewById(R.id.gift_more_listview), 4));

		// A list type with no gifts shows the empty layout instead of the list.
		Activity none = start(GiftMoreActivity.class, "biao", 3, "biao1", "热门");
		assertTrue(TestHelper.await(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE, 10000));
	}

	@Test
	public void giftListActivityShowsAllGiftsUnderABackOnlyTitle() throws Exception {
		GiftListActivity page = start(GiftListActivity.class);
		// The gift list is a ListFragment held in rootView; its adapter stays null until the reply
		// arrives, which is why the poll checks for null first.
		ListFragment list = (ListFragment) page.getSupportFragmentManager().findFragmentById(R.id.rootView);
		assertTrue(TestHelper.await(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 7, 10000));
		assertEquals("详情", text(page, R.id.title_text));
		// Only the back button is left in the title bar; menu, search and download are hidden.
		for (int id : new int[] {R.id.btn_menu, R.id.btn_search, R.id.btn_download}) {
			assertEquals(View.GONE, page.findViewById(id).getVisibility());
		}
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void demoListLoadsFourteenFirstThenMoreAtTheEndAndAgainOnRefresh() throws Exception {
		GiftListDemoActivity page = start(GiftListDemoActivity.class);
		// gifts is the demo page's own list; its first load brings 14 items.
		assertTrue(TestHelper.await(() -> page.gifts.size() == 14, 10000));
		assertEquals("推荐游戏", text(page, R.id.title_text));
		// One pull-up past the end adds a second batch of 14, and pulling down reloads back to a
		// single batch.
		drag(page.listView, -2000, 1);
		assertTrue(TestHelper.await(() -> page.listView.getCount() == 28, 10000));
		drag(page.listView, 2000, 2);
		assertTrue(TestHelper.await(() -> page.listView.getCount() == 14, 10000));
	}

	@Test
	public void myGiftsShowTheUsersCodesOfEachTabsType() throws Exception {
		// Without a stored logged-in user the page only toasts a request to log in.
		start(MyPackage.class);
		assertTrue(toast("请先登录"));

		// Logging in goes through the real login form, so the user row is whatever the server's
		// login reply stores.
		Activity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.input_account)).setText("xinghe01");
		((EditText) login.findViewById(R.id.input_password)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		assertTrue(TestHelper.await(() -> Utils.getLoginUser() != null, 10000));
		MyPackage page = start(MyPackage.class);
		// Tab 0 lists the user's first code of its type; each tab is filled by its own request, so
		// each one is polled.
		assertTrue(TestHelper.await(() -> code(page, 0).equals("XHXS-0001"), 10000));
		ViewPager pager = page.findViewById(R.id.package_content_pager);
		// Tapping a tab moves the pager, and moving the pager checks the matching tab, so both
		// directions are covered.
		page.findViewById(R.id.tab_two).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(TestHelper.await(() -> code(page, 1).equals("XHVIP-0001"), 10000));
		pager.setCurrentItem(2);
		assertTrue(((RadioButton) page.findViewById(R.id.tab_three)).isChecked());
		// The third tab's list is empty for this user, which code() reports as "none".
		assertTrue(TestHelper.await(() -> code(page, 2).equals("none"), 10000));
	}

	/** The first code the pager's page lists: "" while loading, "none" when empty. */
	private static String code(MyPackage page, int position) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>";
		// the fragment is null until the pager has created that page.
		ListFragment list = (ListFragment) page.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.package_content_pager + ":" + position);
		if (list == null || list.getListAdapter() == null) {
			return "";
		}
		// An empty adapter gives "none"; otherwise item 0 is read as a GiftItem and its code
		// returned.
		return list.getListAdapter().isEmpty() ? "none" : ((GiftItem) list.getListAdapter().getItem(0)).code;
	}
}
