/*
 * Robolectric tests for the classify screens: ranking, recommend, category tabs, the paged More
 * list and the topics page. Most pages hold a ViewPager backed by a FragmentPagerAdapter. names()
 * finds a page's fragment by the "android:switcher:pagerId:position" tag that adapter gives it,
 * waits until its list holds the expected count, and joins the DownloadTask names. drag() sends a
 * full touch sequence to swipe the pager or pull the spring container. opened() reduces the last
 * started intent to "SimpleName id".
 */
package com.welrono.guild.classify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.activity.GameDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowsingScreensTest {

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T start(Class<T> type, String idKey, int id, String nameKey, String name) {
		// The id is put as an int extra, unlike the string ids used by the other list tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(idKey, id).putExtra(nameKey, name);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen the page opened last, and the game id it was given. */
	private static String opened(Activity page) {
		// The intent is removed as it is read. A missing id reads as 0, as in "SearchActivity 0".
		Intent intent = shadowOf(page).getNextStartedActivity();
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getIntExtra("id", 0);
	}

	/** The game names a pager page (FragmentPagerAdapter tags them) lists, once it lists count. */
	private static String names(FragmentActivity page, int pager, int position, int count) throws Exception {
		// A one-element array lets the polling lambda hand the found list out.
		ListView[] list = new ListView[1];
		assertTrue(TestHelper.await(() -> {
			Fragment f = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
			list[0] = f == null ? null : (ListView) f.getView();
			return list[0] != null && list[0].getAdapter().getCount() == count;
		}, 5000));
		String names = "";
		for (int i = 0; i < count; i++) {
			names += ((DownloadTask) list[0].getAdapter().getItem(i)).name + " ";
		}
		return names.trim();
	}

	/** A finger drag from one point to another over the view. */
	private static void drag(View view, float x1, float y1, float x2, float y2) {
		// Down at the start, four moves at quarter steps 20 ms apart, then up at the end; 50 → 300
		// passes x = 112.5, 175, 237.5 and 300.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void rankingTabsSwitchByTapAndSwipeAndAGameOpensItsDetails() throws Exception {
		GameRankingActivity a = Robolectric.setupActivity(GameRankingActivity.class);
		assertEquals("游戏榜单", text(a, R.id.title_text));
		assertTrue(names(a, R.id.vp_paihang_contain, 0, 13).startsWith(
				"星河传说 星河棋牌 星河战记 星河足球 星河英雄 星河仙侠 星河牧场 星河物语 星河跑酷 星河魔域 "));

		// The second tab moves the pager to item 1 and swaps which marker image is visible. That
		// page's view is a single TextView.
		a.findViewById(R.id.paihang_rb_two).performClick();
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, a.rankImage.getVisibility());
		assertEquals(View.INVISIBLE, a.indicatorImage.getVisibility());
		assertTrue(((TextView) a.fragments.get(1).getView()).getText().toString().contains("下载次数"));
		// A 250 px rightward drag returns the pager to item 0; the await covers the settle scroll.
		drag(a.viewPager, 50, 200, 300, 200);
		assertTrue(TestHelper.await(() -> a.viewPager.getCurrentItem() == 0, 2000));
		assertTrue(((RadioButton) a.findViewById(R.id.paihang_rb_one)).isChecked());
		assertEquals(View.VISIBLE, a.indicatorImage.getVisibility());
		assertEquals(View.INVISIBLE, a.rankImage.getVisibility());

		((ListView) a.fragments.get(0).getView()).getChildAt(1).performClick();
		// Peeking leaves the intent in place, so opened() can still consume it and the details
		// page can be built from it.
		Intent details = shadowOf(a).peekNextStartedActivity();
		assertEquals("GameDetailsActivity 8", opened(a));
		Robolectric.buildActivity(GameDetailsActivity.class, details).setup();
		// Back finishes the page, but its views still handle the search click that follows.
		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());
		a.findViewById(R.id.btn_search).performClick();
		assertEquals("SearchActivity 0", opened(a));
	}

	@Test
	public void recommendPagesListTheirGamesWithTabsAndPagerInStep() throws Exception {
		RecommendActivity a = Robolectric.setupActivity(RecommendActivity.class);
		assertEquals("网游推荐", text(a, R.id.title_text));
		assertTrue(names(a, R.id.vp_contain, 0, 13).startsWith("星河传说 疾风赛车 三国群侠 星河战记"));

		a.tabHot.performClick();
		// The hot tab is page 3 of four.
		assertEquals(3, a.viewPager.getCurrentItem());
		assertEquals("星河传说 星河战记 星河棋牌 星河足球", names(a, R.id.vp_contain, 3, 4));
		a.viewPager.setCurrentItem(1);
		assertTrue(a.tabNew.isChecked());
		// The indicator is a quarter of the screen wide, one slot per tab, and on page 1 it sits
		// exactly one width from the left.
		assertEquals(a.indicator.getLayoutParams().width, (int) a.indicator.getTranslationX());
		assertEquals(a.screenWidth / 4, a.indicator.getLayoutParams().width);
		assertEquals("三国群侠 星河物语 星河跑酷 星河魔域 星河消除", names(a, R.id.vp_contain, 1, 5));
		a.tabRecommend.performClick();
		assertEquals("疾风赛车 星河英雄 星河牧场 星河仙侠", names(a, R.id.vp_contain, 2, 4));

		a.findViewById(R.id.btn_download).performClick();
		assertEquals("DownloadManagerActivity 0", opened(a));
	}

	@Test
	public void categoryTabsListThatCategorysGamesUnderItsTitle() throws Exception {
		// The category id goes on as the int extra "classifyId" and the title as "title".
		GameClassifyActivity a = start(GameClassifyActivity.class, "classifyId", 1, "title", "角色扮演");
		assertEquals("角色扮演", text(a, R.id.title_text));
		assertEquals("星河传说 三国群侠 星河战记 星河英雄 星河魔域 星河仙侠", names(a, R.id.vp_contain, 0, 6));
		a.tabFour.performClick();
		assertEquals("星河传说 星河战记", names(a, R.id.vp_contain, 3, 2));
		assertTrue(a.tabFour.isChecked());
	}

	private static void pullUpAtEnd(MoreActivity a, ListView list) throws Exception {
		// The condition is never true, so the await only spends its 200 ms and its result is
		// ignored; this gives the selection time to apply before the upward drag of 350 px.
		list.setSelection(list.getCount() - 1);
		TestHelper.await(() -> false, 200);
		drag(a.springView, 100, 400, 100, 50);
	}

	@Test
	public void moreListsTheTypePagesRefreshesAndRetriesAfterAnError() throws Exception {
		MoreActivity a = start(MoreActivity.class, "type", 0, "name", "全部游戏");
		assertEquals("全部游戏", text(a, R.id.title_text));
		// Type 0 first loads a page of 10, and the list container becomes visible once loaded.
		assertTrue(TestHelper.await(() -> a.dataList.size() == 10 && a.springView.getVisibility() == View.VISIBLE, 5000));
		ListView list = a.findViewById(R.id.gd_gridViewItems);

		TestHelper.stopServer();
		pullUpAtEnd(a, list);
		// The failed load-more shows the network toast and does not advance the page.
		assertTrue(TestHelper.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
		TestHelper.startServer();
		pullUpAtEnd(a, list);
		// The retry appends the last 3 games, giving 13.
		assertTrue(TestHelper.await(() -> a.dataList.size() == 13, 5000));
		assertEquals("星河消除", a.dataList.get(12).name);
		pullUpAtEnd(a, list);
		// With no more pages the toast appears at once, without a request, and pageNumber stays at
		// 2.
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		assertEquals(2, a.pageNumber);

		list.setSelection(0);
		TestHelper.await(() -> false, 200);
		drag(a.springView, 100, 50, 100, 400);
		// The pull down reloads page 1 only: 10 rows and pageNumber back to 1.
		assertTrue(TestHelper.await(() -> a.dataList.size() == 10 && a.pageNumber == 1, 5000));
		list.getChildAt(1).performClick();
		assertEquals("GameDetailsActivity 2", opened(a));

		// a failed request (HttpUtils hands on what=2) shows the retry page
		a.handler.handleMessage(Message.obtain(null, 2));
		// A what=2 message shows the retry view.
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
		a.findViewById(R.id.tv_retry).performClick();
		// Retry swaps the empty view for the loading view until the reload restores the 10 rows.
		assertEquals(View.GONE, a.emptyView.getVisibility());
		assertEquals(View.VISIBLE, a.loadingView.getVisibility());
		assertTrue(TestHelper.await(() -> a.loadingView.getVisibility() == View.GONE, 5000));
		assertEquals(10, a.dataList.size());
	}

	@Test
	public void specialListsTheTopicsAndBackCloses() throws Exception {
		SpecialActivity a = Robolectric.setupActivity(SpecialActivity.class);
		assertEquals("游戏专题", text(a, R.id.title_text));
		// The topics list is the view of the fragment in fragment_container; its items are plain
		// strings.
		ListView list = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
		assertTrue(TestHelper.await(() -> list.getAdapter().getCount() == 2, 5000));
		assertEquals("暑期必玩角色扮演", list.getAdapter().getItem(0));
		// A back key press closes the page.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}
}
