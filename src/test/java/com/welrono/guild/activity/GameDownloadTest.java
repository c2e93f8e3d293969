/*
 * Tests the game details, download and game-list screens against the stub server and
 * ConfigManager's download tasks. setUp deletes the DownloadTask and AppSetting rows and drops
 * ConfigManager's instance, so every test starts with no known tasks. Tests drive screens by
 * feeding states to ConfigManager (changeState, notifyStateChanged) or straight to
 * onDownloadStateChanged, and check the button or progress each state shows. State numbers used: 0
 * download, 1 waiting, 2 downloading, 3 install, 4 retry, 5 open, 6 paused.
 */
package com.welrono.guild.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.AppSetting;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.user_center.MyCollect;
import com.welrono.user_center.MyGame;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
		// Called before any test installs, so FileProvider resolves its roots under this test's
		// folders.
		TestHelper.forgetFileProviderRoots();
		DatabaseHelper.getDbManager().delete(DownloadTask.class);
		DatabaseHelper.getDbManager().delete(AppSetting.class);
		// the task objects ConfigManager holds were read from the rows just deleted
		Field instance = ConfigManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static GameDetailsActivity open(int id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("id", id);
		GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
		// The download button turns visible only once the details have loaded, so returning after
		// that makes the fields safe to read.
		assertTrue(TestHelper.await(() -> activity.downloadButton.getVisibility() == View.VISIBLE, 10000));
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Gives ConfigManager a task for this id with a name and a state, the way a task looks after a
	 * real download reached that state.
	 */
	private static DownloadTask known(int id, String name, int state) {
		DownloadTask task = ConfigManager.getInstance().getTask(id);
		task.name = name;
		ConfigManager.getInstance().changeState(task, state);
		return task;
	}

	@Test
	public void detailsShowTheGameAndTheMenuOpensThePopup() throws Exception {
		GameDetailsActivity a = open(1);
		assertEquals("星河传说", text(a, R.id.app_name_text));
		assertEquals("256KB", text(a, R.id.app_size_text));
		assertEquals("总下载1.3万", text(a, R.id.app_total_size_text));
		assertEquals("星河世界里的角色扮演游戏。", text(a, R.id.desc_text));
		assertEquals("6元", text(a, R.id.app_price_text));
		// The button's label embeds the same size the size field shows.
		assertEquals("下载（256KB）", text(a, R.id.cmd_button));
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.screenshot_layout)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.gift_view).getVisibility());
		assertTrue(TestHelper.await(() -> ((ImageView) a.findViewById(R.id.logo)).getDrawable() != null, 5000));

		a.findViewById(R.id.btn_menu).performClick();
		View menu = a.popup.getContentView();
		assertTrue(a.popup.isShowing());
		String items = "";
		for (int id : new int[] {R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
			items += ((TextView) menu.findViewById(id)).getText();
		}
		assertEquals("打开分享举报取消", items);
		menu.findViewById(R.id.item4).performClick();
		assertFalse(a.popup.isShowing());

		GameDetailsActivity b = open(2);
		assertEquals("", text(b, R.id.app_price_text));
		assertEquals(2, ((ViewGroup) b.findViewById(R.id.screenshot_layout)).getChildCount());
		assertEquals(View.GONE, b.findViewById(R.id.gift_view).getVisibility());
	}

	@Test
	public void downloadFollowsProgressPausesResumesAndInstallsOnce() throws Exception {
		AppSetting setting = new AppSetting();
		setting.id = 1;
		// threadCount 3 lets the download run on several threads, the case where a resume right
		// after a pause could overlap with the paused transfer.
		setting.installTip = 2;
		// three at once: resuming right after the pause must not start a second transfer of the file
		setting.threadCount = 3;
		DatabaseHelper.getDbManager().saveOrUpdate(setting);
		GameDetailsActivity a = open(1);
		ProgressBar bar = a.findViewById(R.id.download_progress);
		a.downloadButton.performClick();
		assertTrue(TestHelper.await(() -> bar.getProgress() > 0 && text(a, R.id.progress).endsWith("%"), 10000));
		// While downloading, the open button pauses, and the progress text then reads "继续" with
		// the bar short of 100.
		a.findViewById(R.id.open_button).performClick();
		assertTrue(TestHelper.await(() -> text(a, R.id.progress).equals("继续"), 5000));
		assertTrue(bar.getProgress() < 100);
		a.findViewById(R.id.open_button).performClick();
		assertTrue(TestHelper.await(() -> text(a, R.id.cmd_button).equals("安装"), 10000));

		byte[] file = Files.readAllBytes(new File(a.detail.path).toPath());
		// 262144 is 256 * 1024 bytes, the 256KB the details show; each byte must equal its index
		// cut to 8 bits, e.g. index 257 holds 1.
		assertEquals(262144, file.length);
		for (int i = 0; i < file.length; i++) {
			assertEquals((byte) i, file[i]);
		}
		// Reporting the finished task once more must not launch a second installer: every intent
		// started since is drained and only APK-typed ones are counted.
		ConfigManager.getInstance().notifyStateChanged(a.detail);
		TestHelper.await(() -> false, 300);
		int installs = 0;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			installs += "application/vnd.android.package-archive".equals(i.getType()) ? 1 : 0;
		}
		assertEquals(1, installs);
	}

	@Test
	public void anInstallMadeFromTheFirstVisitShowsOpenOnReturn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("id", 2);
		ActivityController<GameDetailsActivity> controller = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup();
		GameDetailsActivity a = controller.get();
		assertTrue(TestHelper.await(() -> a.downloadButton.getVisibility() == View.VISIBLE, 10000));
		// State 3 is a finished download, which shows the install button.
		ConfigManager.getInstance().changeState(a.detail, 3);
		assertTrue(TestHelper.await(() -> text(a, R.id.cmd_button).equals("安装"), 2000));
		PackageInfo installed = new PackageInfo();
		installed.packageName = a.detail.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// After the package appears in the package manager, the pause and resume make the button
		// check it again and switch to open.
		controller.pause().resume();
		assertTrue(TestHelper.await(() -> text(a, R.id.cmd_button).equals("打开"), 2000));
	}

	@Test
	public void aFailedDownloadOffersRetry() throws Exception {
		GameDetailsActivity a = open(3);
		a.downloadButton.performClick();
		assertTrue(TestHelper.await(() -> text(a, R.id.cmd_button).equals("重试"), 10000));
	}

	@Test
	public void aDownloadResetBeforeTheDetailsArriveShowsTheButton() throws Exception {
		// With the server down the details never arrive, so only the state from known() can set
		// the button.
		TestHelper.stopServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("id", 1);
		GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
		known(1, "星河传说", 0);
		TestHelper.await(() -> false, 200);
		assertEquals(View.VISIBLE, a.downloadButton.getVisibility());
		// The server is started again so later tests in this JVM find it.
		TestHelper.startServer();
	}

	@Test
	public void collectedGameIsListedInMyCollect() throws Exception {
		MyCollect empty = Robolectric.setupActivity(MyCollect.class);
		assertEquals("您还未添加任何收藏~", text(empty, R.id.empty_text));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_mask).getVisibility());

		open(2).findViewById(R.id.more_text).performClick();
		// refreshData updates the MyCollect screen already open, whose empty mask then hides.
		MyCollect.refreshData();
		assertEquals(View.GONE, empty.findViewById(R.id.empty_mask).getVisibility());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.listview_collection).getVisibility());
		ListView list = Robolectric.setupActivity(MyCollect.class).findViewById(R.id.listview_collection);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("疾风赛车", ((DownloadTask) list.getAdapter().getItem(0)).name);
	}

	@Test
	public void downloadManagerListsAndClearsCompletedOnlyOnConfirm() throws Exception {
		Activity empty = Robolectric.setupActivity(DownloadManagerActivity.class);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.download_empty).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.download_completed_title).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.download_pending_title).getVisibility());

		known(1, "星河传说", 3);
		// State 3 counts as completed and state 6 as pending, so each list holds one task.
		known(2, "疾风赛车", 6);
		Activity a = Robolectric.setupActivity(DownloadManagerActivity.class);
		ListView completed = a.findViewById(R.id.download_completed_list);
		ListView pending = a.findViewById(R.id.download_pending_list);
		assertEquals(1, completed.getAdapter().getCount());
		assertEquals(1, pending.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.download_completed_title).getVisibility());

		a.findViewById(R.id.download_clear_all).performClick();
		// Cancel leaves the completed list untouched; only the OK of the second dialog clears it,
		// while the pending list stays.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertEquals(1, completed.getAdapter().getCount());
		a.findViewById(R.id.download_clear_all).performClick();
		assertEquals("确定要删除所有已下载记录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals(0, completed.getAdapter().getCount());
		assertEquals(1, pending.getAdapter().getCount());
		assertEquals(View.GONE, a.findViewById(R.id.download_completed_title).getVisibility());
	}

	@Test
	public void myGameListsKnownGamesAndFollowsThemOnlyWhileResumed() throws Exception {
		assertEquals("未搜索到游戏", text(Robolectric.setupActivity(MyGame.class), R.id.empty_text));

		DownloadTask task = known(1, "星河传说", 3);
		ActivityController<MyGame> controller = Robolectric.buildActivity(MyGame.class).setup();
		ListView list = controller.get().findViewById(R.id.game_list);
		TestHelper.await(() -> false, 100);
		assertEquals("待安装", ((TextView) list.getChildAt(0).findViewById(R.id.task_state)).getText().toString());
		// While paused MyGame ignores the change to state 5, and it shows it only after resume.
		controller.pause();
		ConfigManager.getInstance().changeState(task, 5);
		TestHelper.await(() -> false, 100);
		assertEquals("待安装", ((TextView) list.getChildAt(0).findViewById(R.id.task_state)).getText().toString());
		controller.resume();
		assertTrue(TestHelper.await(() -> "已安装".equals(((TextView) list.getChildAt(0).findViewById(R.id.task_state)).getText().toString()), 2000));
	}

	@Test
	public void downloadStatesShowTheirButtonsAndProgressRoundsToNearestPercent() throws Exception {
		GameDetailsActivity a = open(1);
		// Per state 0..6: a non-null button text means the download button is shown with that
		// text; otherwise the progress text and bar are checked.
		String[] button = {"下载（256KB）", null, null, "安装", "重试", "打开", null};
		String[] progress = {null, "等待", "34%", null, null, null, "继续"};
		int[] bar = {0, 0, 34, 0, 0, 0, 34};
		for (int state = 0; state <= 6; state++) {
			DownloadTask task = new DownloadTask();
			task.id = 1;
			task.state = state;
			task.currentSize = 335;
			// 335 of 1000 is 33.5 percent, shown as 34, so halves round up; the paused state 6
			// keeps the same 34.
			task.totalSize = 1000;
			a.onDownloadStateChanged(ConfigManager.getInstance(), task);
			assertEquals("state " + state, button[state] != null, a.downloadButton.getVisibility() == View.VISIBLE);
			if (button[state] != null) {
				assertEquals(button[state], text(a, R.id.cmd_button));
			} else {
				assertEquals(progress[state], text(a, R.id.progress));
				assertEquals(bar[state], ((ProgressBar) a.findViewById(R.id.download_progress)).getProgress());
			}
		}
		DownloadTask task = new DownloadTask();
		task.id = 1;
		task.state = 2;
		task.currentSize = 333;
		task.totalSize = 1000;
		a.onDownloadStateChanged(ConfigManager.getInstance(), task);
		// 333 of 1000 is 33.3 percent and rounds down to 33.
		assertEquals("33%", text(a, R.id.progress));
		task.id = 2;
		task.state = 4;
		// The task now has id 2 while the page shows game 1, so the update is ignored and the
		// button stays hidden from the state 2 update.
		a.onDownloadStateChanged(ConfigManager.getInstance(), task);
		assertEquals(View.GONE, a.downloadButton.getVisibility());
	}
}
