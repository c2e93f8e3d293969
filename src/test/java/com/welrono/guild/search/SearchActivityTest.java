/*
 * Drives SearchActivity under Robolectric against the local server that TestHelper starts,
 * checking the all-games grid, keyword searches with their paged result list, the empty view and
 * the clear controls. setUp starts the server before the activity is built, because the grid fills
 * without any action from the test. The helpers imitate the user: search fills the field and fires
 * the keyboard's search action, and scrollToEnd puts the list on its last row and reports an idle
 * scroll, which asks for the next page. Results come back asynchronously, so each check awaits
 * them with a timeout.
 */
package com.welrono.guild.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.GridView;

import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.activity.GameDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity a;

	@Before
	public void setUp() throws Exception {
		// Started before the activity so the requests it makes on creation reach a live server; a
		// test may stop and restart it later.
		TestHelper.startServer();
		a = Robolectric.setupActivity(SearchActivity.class);
	}

	private void search(String keyword) {
		a.searchInput.setText(keyword);
		// Fires the editor action that the keyboard's search key sends, so the activity's own
		// listener runs the search.
		a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private void scrollToEnd() throws Exception {
		a.autoList.setSelection(a.autoList.getCount() - 1);
		// The condition never holds, so this only waits the 200 ms for the selection to settle
		// before the idle report.
		TestHelper.await(() -> false, 200);
		// Robolectric scrolls nothing by itself, so the idle state is reported by hand; with the
		// last row selected, the list takes it as a request for the next page.
		a.autoList.onScrollStateChanged(a.autoList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void listsAllGamesThenSearchesAndOpensAResult() throws Exception {
		GridView grid = a.findViewById(R.id.search_grid);
		// 13 games: the grid takes page after page until the last
		assertTrue(TestHelper.await(() -> grid.getAdapter().getCount() == 13, 10000));
		assertEquals(View.GONE, a.loadingView.getVisibility());

		search("疾风");
		assertTrue(TestHelper.await(() -> a.entries.size() == 1, 5000));
		// A search swaps the all-games scroll view for the result list.
		assertEquals(View.GONE, a.scrollView.getVisibility());
		assertEquals(View.VISIBLE, a.autoList.getVisibility());
		assertEquals("疾风赛车", a.entries.get(0).name);
		// Child 1 is clicked because the list's header row comes first; the result's id, 2,
		// travels as the extra "id".
		a.autoList.getChildAt(1).performClick();
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(2, details.getIntExtra("id", 0));

		// The grid still holds all games behind the results, and its first game opens details with
		// id 1.
		grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
		assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void loadMoreBringsTheNextPageAndStopsAtTheLast() throws Exception {
		search("星河");
		// A full first page holds ten entries, so the list still offers more.
		assertTrue(TestHelper.await(() -> a.entries.size() == 10, 5000));
		// With the server down the load-more request fails, and the activity reports the failure
		// with a toast.
		TestHelper.stopServer();
		scrollToEnd();
		assertTrue(TestHelper.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
		TestHelper.startServer();
		scrollToEnd();
		// The failed attempt did not count: the retry brings the second page, of one entry, so
		// there are 11 entries and pageNumber is 2.
		assertTrue(TestHelper.await(() -> a.entries.size() == 11, 5000));
		assertEquals(2, a.pageNumber);
		// A page shorter than ten is the last, so this scroll must start no request: after half a
		// second the page number and the count are unchanged.
		scrollToEnd();
		TestHelper.await(() -> false, 500);
		assertEquals(2, a.pageNumber);
		assertEquals(11, a.entries.size());

		// screen_top scrolls the result list back to its first row.
		a.findViewById(R.id.screen_top).performClick();
		assertTrue(TestHelper.await(() -> a.autoList.getFirstVisiblePosition() == 0, 2000));
	}

	@Test
	public void noMatchShowsTheEmptyViewAndClearingGoesBackToAllGames() throws Exception {
		// The text is set without the search action, so the button beside the field has to run the
		// search itself.
		a.searchInput.setText("没有这个游戏");
		a.findViewById(R.id.search_back_btn).performClick();
		assertTrue(TestHelper.await(() -> a.emptyView.getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, a.autoList.getVisibility());

		// The empty view's text clears the keyword and brings back the all-games scroll view.
		a.emptyView.findViewById(R.id.tv_no_resource).performClick();
		assertEquals("", a.searchInput.getText().toString());
		assertEquals(View.GONE, a.emptyView.getVisibility());
		assertEquals(View.VISIBLE, a.scrollView.getVisibility());

		// the enter key searches too; the clear icon empties the field
		a.searchInput.setText("赛车");
		// Only the ACTION_UP of Enter is sent, so the field searches on the key's release.
		a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertTrue(TestHelper.await(() -> a.entries.size() == 1, 5000));
		assertEquals(View.VISIBLE, a.clearIcon.getVisibility());
		a.clearIcon.performClick();
		assertEquals("", a.searchInput.getText().toString());
		assertEquals(View.GONE, a.clearIcon.getVisibility());
	}
}
