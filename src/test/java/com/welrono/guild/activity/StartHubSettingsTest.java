/*
 * Robolectric tests that drive the start hub (FristActivity) and the settings screen (SetActivity)
 * against the local server TestHelper starts before each test. Every test begins with no
 * AppSetting rows, so the first SetActivity built creates row id 1. setting() reads that row back
 * to check what each switch saved. networkReceivers() counts NetWorkBroadcast registrations on the
 * application, to check that switching the network setting on and off registers and unregisters
 * exactly once. Banner timing is checked by idling the main looper for fixed spans, and server
 * replies by polling with TestHelper.await.
 */
package com.welrono.guild.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.AppSetting;
import com.welrono.guid.set.SetActivity;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.manager.DownLoadServers;

import http.NetWorkBroadcast;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The start hub (FristActivity) and the settings (SetActivity). */
@RunWith(RobolectricTestRunner.class)
public class StartHubSettingsTest {

	/**
	 * Order matters: the saved-value arrays below list pushState, netState, autoUpdate, installTip
	 * and rootInstall in this same order. The root switch comes last, so its failure toast is the
	 * latest one after the loop.
	 */
	private final int[] switches = {R.id.set_push, R.id.set_network, R.id.set_auto_update, R.id.set_install_tip, R.id.set_root};

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
		TestHelper.forgetFileProviderRoots();
		// Emptying the table makes each test a first launch; the hub test that expects no receiver
		// and the first-open defaults both depend on this.
		DatabaseHelper.getDbManager().delete(AppSetting.class);
	}

	private static String text(android.app.Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Only NetWorkBroadcast instances are counted, so any other receiver the activities register
	 * does not change the result.
	 */
	private static int networkReceivers() {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
			count += receiver instanceof NetWorkBroadcast ? 1 : 0;
		}
		return count;
	}

	/**
	 * Reads row id 1, the row SetActivity creates on first open; tests call this only after a
	 * SetActivity has been built.
	 */
	private static AppSetting setting() throws Exception {
		return DatabaseHelper.getDbManager().findById(AppSetting.class, 1);
	}

	/**
	 * setup() runs the whole start lifecycle so views are bound and saved values applied; each
	 * call is a fresh instance, which the tests use as a reopen.
	 */
	private static SetActivity settings() {
		return Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	@Test
	public void bannerShowsTheRotationImagesWithADotEachAndTurnsEvery3sUntilPaused() throws Exception {
		ActivityController<FristActivity> controller = Robolectric.buildActivity(FristActivity.class).setup();
		FristActivity hub = controller.get();
		ViewPager pager = hub.findViewById(R.id.banner_pager);
		// The adapter appears only after the server's image reply, hence the wait; the server is
		// expected to serve two images.
		assertTrue(TestHelper.await(() -> pager.getAdapter() != null, 10000));
		assertEquals(2, pager.getAdapter().getCount());
		ViewGroup dots = hub.findViewById(R.id.banner_indicator);
		assertEquals(2, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		// One 3 s period runs the posted rotation once: item 0 goes to 1 and the enabled dot moves
		// with it.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		// From the last item (1 of 2) the next turn wraps to 0.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());

		controller.pause();
		// Two full periods pass while paused and the item stays 0, so pausing stops the rotation;
		// after resume one period moves it to 1.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());
		controller.resume();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void withoutNetworkThePagerHidesAndTheErrorShows() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the hub see no connection when it is created, so it shows
		// the error text instead of the pager.
		shadowOf(manager).setActiveNetworkInfo(null);
		FristActivity hub = Robolectric.buildActivity(FristActivity.class).setup().get();
		assertEquals(View.GONE, hub.findViewById(R.id.banner_pager).getVisibility());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.banner_error).getVisibility());
		assertEquals("网络连接失败！", text(hub, R.id.banner_error));
	}

	@Test
	public void buttonsOpenTheMainPagesSettingsAndShareAndBackAsksOnceMore() {
		FristActivity hub = Robolectric.buildActivity(FristActivity.class).setup().get();
		// The i-th tab must start MainActivity with extra "pos" equal to i; the default of -1
		// makes a missing extra fail.
		int[] tabs = {R.id.frist_tab_first, R.id.frist_tab_second, R.id.frist_tab_third, R.id.frist_tab_fourth, R.id.frist_tab_fifth};
		for (int pos = 0; pos < tabs.length; pos++) {
			hub.findViewById(tabs[pos]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked only
			// against its own start.
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(pos, next.getIntExtra("pos", -1));
		}
		hub.findViewById(R.id.frist_settings).performClick();
		assertEquals(SetActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.frist_share).performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		// The first back press is consumed: it shows the press-again toast and the activity keeps
		// running.
		assertTrue(hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
		assertFalse(hub.isFinishing());
	}

	@Test
	public void theNetworkSettingRegistersTheHubsReceiverUntilDestroy() throws Exception {
		// With no saved setting, the hub registers no network receiver.
		Robolectric.buildActivity(FristActivity.class).setup().pause().stop().destroy();
		assertEquals(0, networkReceivers());

		AppSetting on = new AppSetting();
		on.id = 1;
		// Going by the settings test, 2 means switched on (checking saves 2, unchecking saves 1),
		// so this hub must register one receiver until it is destroyed.
		on.netState = 2;
		DatabaseHelper.getDbManager().saveOrUpdate(on);
		ActivityController<FristActivity> controller = Robolectric.buildActivity(FristActivity.class).setup();
		assertEquals(1, networkReceivers());
		controller.pause().stop().destroy();
		assertEquals(0, networkReceivers());
	}

	@Test
	public void firstOpenCreatesTheRowAndEachSwitchIsSavedAndShownOnReopen() throws Exception {
		SetActivity first = settings();
		// A freshly created row has netState 0, which is neither the on value nor the off value.
		assertEquals(0, setting().netState);
		// This view shows the thread count (it reads "3" after choosing three threads below), so
		// the default is 1.
		assertEquals("1", text(first, R.id.about_copyright));
		for (int id : switches) {
			assertFalse(((CheckBox) first.findViewById(id)).isChecked());
			((CheckBox) first.findViewById(id)).setChecked(true);
		}
		// no su on this machine: the root switch turns itself off again
		assertFalse(((CheckBox) first.findViewById(R.id.set_root)).isChecked());
		// The failed root attempt shows this toast and leaves rootInstall at 0, while the other
		// four switches save 2.
		assertEquals("获得root权限失败", ShadowToast.getTextOfLatestToast());
		AppSetting saved = setting();
		assertArrayEquals(new int[] {2, 2, 2, 2, 0}, new int[] {saved.pushState, saved.netState, saved.autoUpdate, saved.installTip, saved.rootInstall});
		saved.rootInstall = 2; // as a rooted device saves it
		DatabaseHelper.getDbManager().saveOrUpdate(saved);

		// Clearing toasts lets the null check prove that reopening with root saved as on does not
		// retry it or show a toast.
		ShadowToast.reset();
		SetActivity again = settings();
		assertNull(ShadowToast.getTextOfLatestToast());
		for (int id : switches) {
			assertTrue(((CheckBox) again.findViewById(id)).isChecked());
			((CheckBox) again.findViewById(id)).setChecked(false);
		}
		saved = setting();
		// Unchecking saves 1, so the values are 0 unset, 1 off, 2 on.
		assertArrayEquals(new int[] {1, 1, 1, 1, 1}, new int[] {saved.pushState, saved.netState, saved.autoUpdate, saved.installTip, saved.rootInstall});
		for (int id : switches) {
			assertFalse(((CheckBox) settings().findViewById(id)).isChecked());
		}
	}

	@Test
	public void theNetworkSwitchRegistersAndUnregistersTheMainScreensReceiver() {
		// MainActivity is set up with these permissions granted; the network switch then acts on
		// the receiver tied to that screen.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
		Robolectric.buildActivity(MainActivity.class).setup();
		CheckBox network = settings().findViewById(R.id.set_network);
		network.setChecked(true);
		assertEquals(1, networkReceivers());
		settings();
		// Opening settings again with the network saved as on does not add a second receiver.
		assertEquals(1, networkReceivers());
		network.setChecked(false);
		assertEquals(0, networkReceivers());
	}

	@Test
	public void threadChoiceIsSavedShownAndBoundsTheDownloads() throws Exception {
		SetActivity page = settings();
		page.findViewById(R.id.set_thread).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Three choices are offered; clicking position 2 picks 3 threads (position + 1), which is
		// shown, saved as threadCount and applied to the pool.
		assertEquals(3, dialog.getListView().getCount());
		dialog.getListView().performItemClick(null, 2, 2);
		assertEquals("3", text(page, R.id.about_copyright));
		assertEquals(3, setting().threadCount);
		// Reads DownLoadServers' static field named pool by reflection to see that its core size
		// follows the saved count.
		Field pool = DownLoadServers.class.getDeclaredField("pool");
		pool.setAccessible(true);
		assertEquals(3, ((ThreadPoolExecutor) pool.get(null)).getCorePoolSize());

		settings().findViewById(R.id.set_thread).performClick();
		// A new settings page preselects position 2, the saved count of 3 minus 1.
		assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
		page.findViewById(R.id.set_cache).performClick();
		assertEquals("功能正在开发中", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.set_feedback).performClick();
		assertEquals(FeedBack.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutReplyFillsTheVersionAndANewerOneIsDownloadedAndInstalled() throws Exception {
		SetActivity current = settings();
		// The server reports version 1.0, which matches the installed versionName, so the page
		// says it is up to date and a click starts nothing.
		assertTrue(TestHelper.await(() -> text(current, R.id.set_version_text).equals("1.0"), 10000));
		assertEquals("已是最新版本", text(current, R.id.set_update));
		current.findViewById(R.id.set_update).performClick();
		assertNull(shadowOf(current).getNextStartedActivity());

		// Lowering the installed versionName to 0.9 makes the server's 1.0 newer for the next page
		// built.
		shadowOf(current.getPackageManager()).getInternalMutablePackageInfo(current.getPackageName()).versionName = "0.9";
		SetActivity older = settings();
		assertTrue(TestHelper.await(() -> text(older, R.id.set_update).equals("发现新版本，点击更新"), 10000));
		older.findViewById(R.id.set_update).performClick();
		// The download finishes off the main thread and the install is started through the
		// application, so the test polls the application's shadow.
		assertTrue(TestHelper.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk is saved as update.apk in the download external files directory, and its length
		// matches the 4096 bytes the server sends.
		assertEquals(4096, older.getExternalFilesDir("download").toPath().resolve("update.apk").toFile().length());
	}
}
