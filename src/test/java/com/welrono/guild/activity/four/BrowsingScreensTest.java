/*
 * Robolectric tests for the list screens of this package: the open-server table, the category
 * list, category games with search, the discount zone, search with keyword history, and the web
 * page. Each test starts the TestHelper server first. Lists fill asynchronously, so checks poll
 * with TestHelper.await for up to 10 s. The helpers start an activity with string extras, flatten
 * list rows to text, and send touch gestures to the spring container: a pull down (positive dy)
 * reloads the first page, and a pull up appends the next page until the server has no more and the
 * end toast shows.
 */
package com.welrono.guild.activity.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.activity.GameDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowsingScreensTest {

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
	}

	/**
	 * Extras alternate key and value, for example "id", "1", "name", "…"; an odd count fails when
	 * it reads extras[i + 1].
	 */
	private static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Each row of the list as its name and detail line. */
	private static List<String> rows(View list) {
		ListView view = (ListView) list;
		List<String> rows = new ArrayList<String>();
		// Each row comes from the adapter's getView with no recycled view, so this works whether
		// or not the ListView has laid out children. A game row gives "title info", for example
		// "星河传说 256KB"; a row without game_info must itself be a TextView.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			TextView info = row.findViewById(R.id.game_info);
			rows.add(info == null ? ((TextView) row).getText().toString()
					: ((TextView) row.findViewById(R.id.game_title)).getText() + " " + info.getText());
		}
		return rows;
	}

	/** A finger put down at (x, y), moved twice by (dx, dy), then lifted with the last action. */
	private static void gesture(View view, float x, float y, float dx, float dy, int last) {
		// All four events share one down time and are 50 ms apart.
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, last };
		for (int i = 0; i < actions.length; i++) {
			// Only the down sits at (x, y); every later event lands at (x + dx, y + dy), so the
			// second move repeats the first. Passing ACTION_MOVE as the last action leaves the
			// finger down mid-drag.
			MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], x + (i == 0 ? 0 : dx), y + (i == 0 ? 0 : dy), 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Scrolls the spring list to its top and pulls it down (refresh, dy > 0), or to its end and up (load more). */
	public static void pull(View spring, float dy) {
		// The list is taken as the container's first child. Selecting the first or last row puts
		// it at the edge the pull needs, and idling applies the selection before the gesture.
		AbsListView list = (AbsListView) ((ViewGroup) spring).getChildAt(0);
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		gesture(spring, 100, 100, 0, dy, MotionEvent.ACTION_UP);
	}

	/** A tap; ButterKnife ignores the next tap until the main looper has run (its debounce). */
	private static void click(Object root, int id) {
		find(root, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps a row of the list; returns the page it opens. */
	private static Intent tap(Activity page, ListView list, int row) {
		// The view is null and the id 0, so the click listener can only rely on the position; the
		// returned intent is null if nothing was started.
		list.performItemClick(null, row, 0);
		return shadowOf(page).getNextStartedActivity();
	}

	/** The view of a page (an activity) or of a fragment's view. */
	private static View find(Object root, int id) {
		// Any root that is not an Activity must be a View, or the cast fails.
		return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
	}

	private static String text(Object root, int id) {
		return ((TextView) find(root, id)).getText().toString();
	}

	private static boolean shown(Object root, int id) {
		return find(root, id).getVisibility() == View.VISIBLE;
	}

	private static boolean rowsAre(View list, int count) {
		return rows(list).size() == count;
	}

	@Test
	public void openServerTableKeepsTabsAndPagerInStepAndPagesEachList() throws Exception {
		StartServerActivity page = start(StartServerActivity.class);
		ViewPager pager = page.findViewById(R.id.kf_viewpager);
		assertEquals("开服表", text(page, R.id.title));
		// The tab underline is half the screen width, one half for each of the two tabs.
		int half = page.getResources().getDisplayMetrics().widthPixels / 2;
		assertEquals(half, page.findViewById(R.id.line).getLayoutParams().width);
		// Fragment 0 is the upcoming list; its first page has 4 rows.
		View upcoming = page.getSupportFragmentManager().getFragments().get(0).getView();
		View list = upcoming.findViewById(R.id.kaifuList);
		assertTrue(TestHelper.await(() -> rowsAre(list, 4), 10000));
		assertEquals("星河传说 双线2服  2030-06-01 10:00", rows(list).get(0));
		// a load that fails leaves its page to the next pull
		TestHelper.stopServer();
		pull(upcoming.findViewById(R.id.springview), -300);
		View footer = ((ViewGroup) upcoming.findViewById(R.id.springview)).getChildAt(2);
		assertTrue(TestHelper.await(() -> footer.getVisibility() == View.GONE, 10000));
		TestHelper.startServer();
		// The retry asks for the same page again and yields 5 rows, so the failed load did not
		// advance the page.
		pull(upcoming.findViewById(R.id.springview), -300);
		assertTrue(TestHelper.await(() -> rowsAre(list, 5), 10000));
		assertEquals("星河物语 物语1服  2030-06-05 10:00", rows(list).get(4));
		pull(upcoming.findViewById(R.id.springview), -300);
		// A further pull finds no more rows, shows the end toast and keeps 5.
		assertTrue(TestHelper.await(() -> "已经到底了~".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(5, rows(list).size());
		pull(upcoming.findViewById(R.id.springview), 300);
		// Pulling down reloads only the first page, back to 4 rows.
		assertTrue(TestHelper.await(() -> rowsAre(list, 4), 10000));

		ViewGroup.MarginLayoutParams line = (ViewGroup.MarginLayoutParams) page.findViewById(R.id.line).getLayoutParams();
		// The drag ends on a move, so the pager is left mid-scroll. The underline's left margin
		// follows half the scroll offset, checked to within 1 px.
		gesture(pager, 300, 100, -100, 0, MotionEvent.ACTION_MOVE);
		assertTrue(line.leftMargin > 0);
		assertEquals(pager.getScrollX() / 2f, line.leftMargin, 1);
		((RadioButton) page.findViewById(R.id.btn_sy)).setChecked(true);
		// Checking the second tab moves the pager to item 1, and setting the pager back to 0
		// rechecks the first tab, so they stay in step both ways.
		assertEquals(1, pager.getCurrentItem());
		View opened = page.getSupportFragmentManager().getFragments().get(1).getView();
		assertTrue(TestHelper.await(() -> rowsAre(opened.findViewById(R.id.kaifuList), 2), 10000));
		assertEquals("疾风赛车 极速1服  2024-05-02 10:00", rows(opened.findViewById(R.id.kaifuList)).get(1));
		pager.setCurrentItem(0);
		assertTrue(((RadioButton) page.findViewById(R.id.btn_hq)).isChecked());
		click(page, R.id.back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void categoryListOpensTheCategoryWithItsIdAndName() throws Exception {
		Activity page = start(ClassificationActivit.class);
		ListView list = page.findViewById(R.id.gameList);
		// Category rows are plain TextViews, so rows() yields the names alone.
		assertTrue(TestHelper.await(() -> rowsAre(list, 3), 10000));
		assertEquals("[角色扮演, 赛车竞速, 休闲益智]", rows(list).toString());
		Intent next = tap(page, list, 1);
		assertEquals(GameCategoryActivity.class.getName(), next.getComponent().getClassName());
		// The category id goes on as a string extra, "2" for the second row.
		assertEquals("2", next.getStringExtra("id"));
		assertEquals("赛车竞速", next.getStringExtra("name"));
	}

	@Test
	public void gameCategoryPagesSearchesKeepsTheKeywordAndOpensTheDetails() throws Exception {
		GameCategoryActivity page = start(GameCategoryActivity.class, "id", "1", "name", "角色扮演");
		assertEquals("角色扮演", text(page, R.id.title));
		ListView list = page.findViewById(R.id.gameList);
		// The first page holds 4 games, a pull up adds 2 more, and a third pull hits the end.
		assertTrue(TestHelper.await(() -> rowsAre(list, 4), 10000));
		pull(page.springview, -300);
		assertTrue(TestHelper.await(() -> rowsAre(list, 6), 10000));
		pull(page.springview, -300);
		assertTrue(TestHelper.await(() -> "已经到底了~".equals(ShadowToast.getTextOfLatestToast()), 10000));

		EditText name = page.findViewById(R.id.game_name);
		// Done with an empty field only shows the prompt toast; no search runs.
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("请输入游戏名", ShadowToast.getTextOfLatestToast());
		name.setText("星河");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(TestHelper.await(() -> rowsAre(list, 4), 10000));
		pull(page.springview, 300);
		// The container's second child is the refresh header; once it is hidden the refresh is
		// over. The rows still match the keyword, so a refresh keeps the search.
		assertTrue(TestHelper.await(() -> !page.springview.getChildAt(1).isShown(), 10000));
		assertEquals("[星河传说 256KB, 星河战记 32MB, 星河英雄 28MB, 星河魔域 45MB]", rows(list).toString());
		name.setText("三国");
		// The search button runs the same keyword search as the keyboard action.
		click(page, R.id.sreach);
		assertTrue(TestHelper.await(() -> rowsAre(list, 1), 10000));

		Intent next = tap(page, list, 0);
		// Here the game id is passed as a string extra, while the discount zone passes an int.
		assertEquals("3", next.getStringExtra("id"));
		GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, next).setup().get();
		assertTrue(TestHelper.await(() -> "三国群侠".equals(text(details, R.id.app_name_text)), 10000));
	}

	@Test
	public void emptyCategoryShowsItsMessage() throws Exception {
		Activity category = start(GameCategoryActivity.class, "id", "3", "name", "休闲益智");
		// Category 3 has no games, so the error layout shows the empty message and the list
		// container hides.
		assertTrue(TestHelper.await(() -> shown(category, R.id.error_layout), 10000));
		assertEquals("暂无数据", text(category, R.id.error_text));
		assertTrue(!shown(category, R.id.springview));
	}

	@Test
	public void networkErrorShowsItsMessage() throws Exception {
		TestHelper.stopServer();
		try {
			Activity category = start(GameCategoryActivity.class, "id", "1", "name", "角色扮演");
			StartServerActivity table = start(StartServerActivity.class);
			assertTrue(TestHelper.await(() -> shown(category, R.id.error_layout), 10000));
			assertEquals("网络异常", text(category, R.id.error_text));
			View upcoming = table.getSupportFragmentManager().getFragments().get(0).getView();
			assertTrue(TestHelper.await(() -> shown(upcoming, R.id.error_layout), 10000));
			assertEquals("网络异常", text(upcoming, R.id.error_text));
		} finally {
			TestHelper.startServer();
		}
	}

	@Test
	public void discountZoneListsDiscountGamesAndOpensTheDetails() throws Exception {
		Activity page = start(DiscountZoneActivity.class);
		assertEquals("折扣专区", text(page, R.id.title));
		ListView list = page.findViewById(R.id.gameList);
		assertTrue(TestHelper.await(() -> rowsAre(list, 2), 10000));
		// Discount rows add the discount after the size in the info line.
		assertEquals("[疾风赛车 64KB  5.5折, 三国群侠 1MB  3折]", rows(list).toString());
		Intent next = tap(page, list, 1);
		assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("id", 0));
	}

	@Test
	public void searchListsMatchesKeepsKeywordsAsTagsAndClearsThem() throws Exception {
		SearchActivity page = start(SearchActivity.class);
		// The history block stays hidden while no keyword has been saved.
		assertTrue(!shown(page, R.id.lishi_layout));
		click(page, R.id.sreach);
		assertEquals("请输入游戏名", ShadowToast.getTextOfLatestToast());
		page.gameName.setText("星河");
		click(page, R.id.sreach);
		assertTrue(TestHelper.await(() -> rowsAre(page.sreachListview, 4), 10000));
		// pages of 4: pulling up appends the next page of the same keyword, down reloads the first
		pull(page.sreachSpringview, -300);
		assertTrue(TestHelper.await(() -> rowsAre(page.sreachListview, 8), 10000));
		pull(page.sreachSpringview, -300);
		// The third page holds 3 matches (4 + 4 + 3 = 11), and the next pull reaches the end.
		assertTrue(TestHelper.await(() -> rowsAre(page.sreachListview, 11), 10000));
		pull(page.sreachSpringview, -300);
		assertTrue(TestHelper.await(() -> "已经到底了~".equals(ShadowToast.getTextOfLatestToast()), 10000));
		pull(page.sreachSpringview, 300);
		assertTrue(TestHelper.await(() -> rowsAre(page.sreachListview, 4), 10000));
		page.gameName.setText("不存在");
		click(page, R.id.sreach);
		assertTrue(TestHelper.await(() -> shown(page, R.id.error_layout), 10000));
		// A keyword with no matches shows its own message in the error layout and hides the list
		// container.
		assertEquals("没有找到相关游戏", text(page, R.id.error_text));
		assertTrue(!shown(page, R.id.sreach_springview));

		SearchActivity again = start(SearchActivity.class);
		// Both searched keywords were kept, and "星河" is second. After it is tapped it moves to the
		// front, so a reused keyword becomes the first tag.
		assertTrue(shown(again, R.id.lishi_layout));
		assertEquals(2, again.flexboxLayout.getChildCount());
		TextView tag = (TextView) again.flexboxLayout.getChildAt(1);
		assertEquals("星河", tag.getText().toString());
		tag.performClick();
		assertTrue(TestHelper.await(() -> rowsAre(again.sreachListview, 4), 10000));
		assertEquals("星河", ((TextView) again.flexboxLayout.getChildAt(0)).getText().toString());
		// Delete clears every tag and hides the history block.
		click(again, R.id.delete);
		assertTrue(!shown(again, R.id.lishi_layout));
		assertEquals(0, again.flexboxLayout.getChildCount());
	}

	@Test
	public void webPageLoadsTheUrlUnderItsNameAndShowsAFailedLoad() throws Exception {
		Activity page = start(WebGuanWangActivity.class, "url", "http://www.appsite.example/event", "name", "周年活动");
		assertEquals("周年活动", text(page, R.id.title));
		WebView web = page.findViewById(R.id.webview);
		assertEquals("http://www.appsite.example/event", shadowOf(web).getLastLoadedUrl());
		// Calling the client's error callback directly stands for a failed load; the page then
		// shows its error layout and message.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://www.appsite.example/event");
		assertTrue(shown(page, R.id.error_layout));
		assertEquals("页面加载失败", text(page, R.id.error_text));
		click(page, R.id.back);
		assertTrue(page.isFinishing());
	}
}
