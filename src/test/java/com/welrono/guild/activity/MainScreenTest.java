/*
 * Robolectric tests for the main screen (drawer, top bar, version check, permission request and
 * its four pager pages) and for the profile editor, all run against the stub server. Every
 * activity is started through start, which keeps its controller in started so tearDown can pause,
 * stop and destroy each one, and so resume can bring the first one (the main screen) back to
 * re-read the login. opens checks the next started intent and keeps it in opened, where later
 * lines read its extras. setUp clears the logged-in user and the stored AboutUs rows, and grants
 * the phone-state and storage permissions, so the main screen starts without asking.
 */
package com.welrono.guild.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.github.dfqin.grantor.PermissionActivity;
import com.login.fragment.ChangPass;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.bean.*;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.activity.four.*;
import com.welrono.guild.classify.activity.GameRankingActivity;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.view.VersionDialog;
import com.welrono.user_center.*;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The main screen (its drawer, version check, four pages) and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Controllers in start order; resume() uses index 0, so a test that calls it has to start the
	 * main screen first.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();
	/**
	 * Set by opens() and read afterwards for the started screen's extras.
	 */
	private Intent opened;

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
		Utils.setLoginUser(null);
		// The version check stores the server's AboutUs reply; deleting the rows first means
		// about() sees only what this run wrote.
		DatabaseHelper.getDbManager().delete(AboutUs.class);
		// With these granted the main screen goes straight to its version check; the permission
		// test later denies one of them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void tearDown() {
		// Activities left running after a test would keep their callbacks alive into the next one,
		// so each is taken down to destroy.
		started.forEach(c -> c.pause().stop().destroy());
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		started.add(Robolectric.buildActivity(type, intent).setup());
		// The newest controller is the one just added, and type.cast gives the caller the
		// activity's own class.
		return type.cast(started.get(started.size() - 1).get());
	}

	private MainActivity main() {
		// With a null intent Robolectric builds a default intent for the class, so no "pos" extra
		// is present.
		return start(MainActivity.class, null);
	}

	/** Leaves the main screen and comes back (its pages read the login again). */
	private void resume() {
		// Pause then resume runs the main screen's onResume again, which is when its pages re-read
		// the logged-in user.
		started.get(0).pause().resume();
	}

	/** The page's view, once the pager shows it. */
	private static View page(MainActivity main, int position) {
		((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(position);
		// Idling lets the pager create the page's fragment; it is found by FragmentPagerAdapter's
		// "android:switcher:<pager id>:<position>" tag, and a missing fragment throws here.
		ShadowLooper.idleMainLooper();
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position).getView();
	}

	private void opens(Activity from, Class<?> type) {
		// The intent is taken off the activity's started queue, so each call checks the next
		// screen in order.
		opened = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), opened.getComponent().getClassName());
	}

	/** Taps the view; ButterKnife takes the next tap only after the main looper has run. */
	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void click(View root, int id, Activity from, Class<?> opens) {
		click(root, id);
		opens(from, opens);
	}

	/** Lets the drawer slide: it moves as the screen is drawn, frame by frame. */
	private static void settle(View root) {
		// The canvas is the size of the laid-out root; 20 draws 50 ms apart give the drawer one
		// second of looper time to finish sliding.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			root.draw(canvas);
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void await(View root, int id, String text) throws Exception {
		// The expected text doubles as the failure message, so a failed wait names what never
		// appeared.
		assertTrue(text, TestHelper.await(() -> text(root, id).equals(text), 10000));
	}

	private static void await(String toast) throws Exception {
		assertTrue(toast, TestHelper.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	/**
	 * Logs in through the real form; the login screen goes into started like any other, so
	 * tearDown destroys it too.
	 */
	private void login() throws Exception {
		View login = start(LoginActivity.class, null).getWindow().getDecorView();
		((EditText) login.findViewById(R.id.input_account)).setText("xinghe01");
		((EditText) login.findViewById(R.id.input_password)).setText("123456");
		click(login, R.id.login_button);
		assertTrue(TestHelper.await(() -> Utils.getLoginUser() != null, 10000));
	}

	@Test
	public void startChecksTheVersionOnceGrantedAndClosesWhenDenied() throws Exception {
		MainActivity main = main();
		// The first main screen's version check writes the server's AboutUs as row 2.
		assertTrue(TestHelper.await(() -> about() != null, 10000));
		assertEquals("1.0", about().version_hao);
		assertEquals("10001", about().kefuQQ);
		// A reply with code 500, handed straight to the handler as message 1, must leave the
		// stored row alone and show no dialog.
		main.aboutHandler.handleMessage(Message.obtain(main.aboutHandler, 1, "{\"code\":500,\"msg\":\"busy\"}"));
		assertEquals("1.0", about().version_hao);
		assertNull(ShadowDialog.getLatestDialog());
		View top = main.findViewById(R.id.top_tabbar_group);
		// The top bar's background starts fully transparent and grows opaque as the home page
		// scrolls.
		assertEquals(0, top.getBackground().getAlpha());
		ScrollView home = page(main, 0).findViewById(R.id.scrollView_home);
		// The new-games list must have rows before the home page is tall enough to scroll.
		assertTrue(TestHelper.await(() -> ((ListView) home.findViewById(R.id.listView_New)).getCount() > 0, 10000));
		home.scrollTo(0, top.getHeight() / 2);
		// Scrolling by half the bar height gives about half of 255, allowing 1 either way for
		// rounding: 127 or 128.
		assertEquals(127, top.getBackground().getAlpha(), 1);
		home.scrollTo(0, 2000);
		assertEquals(255, top.getBackground().getAlpha());

		// Setting the app's own versionName below the server's "1.0" makes the next main screen
		// offer an update.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "0.9";
		main();
		assertTrue(TestHelper.await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog, 10000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back does not dismiss the version dialog; only its button acts.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		click(dialog.getWindow().getDecorView(), R.id.dialog_ok);
		// The update is opened from the application context, so its intent is read from the
		// application, not from main.
		assertEquals("http://s.guild.example/app.php/Down/down", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// With the phone-state permission denied, the next main screen asks for it through
		// PermissionActivity.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE);
		MainActivity denied = main();
		opens(denied, PermissionActivity.class);
		// The request intent main sent becomes PermissionActivity's own intent; result -1 is
		// PackageManager.PERMISSION_DENIED for request code 1.
		start(PermissionActivity.class, opened).onRequestPermissionsResult(1, new String[] {READ_PHONE_STATE}, new int[] {-1});
		assertEquals("未获得读写授权", ShadowToast.getTextOfLatestToast());
		assertTrue(denied.isFinishing());
	}

	/**
	 * Wraps the checked exception so this can be called inside an await lambda.
	 */
	private static AboutUs about() {
		try {
			return DatabaseHelper.getDbManager().findById(AboutUs.class, 2);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void tabsPagerAndDrawerStayInStepAndTheTopBarOpensItsScreens() throws Exception {
		MainActivity main = main();
		View root = main.getWindow().getDecorView();
		ViewPager pager = main.findViewById(R.id.vp_content);
		Menu nav = main.getNavView().getMenu();
		((RadioButton) main.findViewById(R.id.rb_shop)).setChecked(true);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(nav.findItem(R.id.nav_shop).isChecked());
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_gifts)).isChecked());
		assertTrue(nav.findItem(R.id.nav_game).isChecked());
		click(root, R.id.my_info);
		settle(root);
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		// Choosing a drawer entry moves the pager and the tabs, then closes the drawer, which
		// settle() lets finish sliding.
		nav.performIdentifierAction(R.id.nav_news, 0);
		assertEquals(3, pager.getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_information)).isChecked());
		settle(root);
		assertFalse(drawer.isDrawerVisible(GravityCompat.START));
		// An EventBusBean with what = 1 posted on the default bus switches the pager to the shop
		// page.
		EventBusBean shop = new EventBusBean();
		shop.what = 1;
		EventBus.getDefault().post(shop);
		ShadowLooper.idleMainLooper();
		assertEquals(2, pager.getCurrentItem());
		// A "pos" extra picks the page the new main screen opens on.
		Intent fromHub = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", 1);
		assertEquals(1, ((ViewPager) start(MainActivity.class, fromHub).findViewById(R.id.vp_content)).getCurrentItem());

		click(root, R.id.search_text, main, SearchActivity.class);
		click(root, R.id.title_download, main, DownloadManagerActivity.class);
		View badge = main.findViewById(R.id.downloading_count);
		assertFalse(badge.isShown());
		// The download badge counts tasks in state 2; moving task 90 there shows "1".
		DownloadTask task = ConfigManager.getInstance().getTask(90);
		ConfigManager.getInstance().changeState(task, 2);
		ShadowLooper.idleMainLooper();
		assertTrue(badge.isShown());
		assertEquals("1", text(root, R.id.downloading_count));
		// onKeyDown returns true here: the first back press is consumed with a toast instead of
		// leaving.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowLooper.idleMainLooper();
		assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
		// The back press also moves the running task to state 6, which clears the badge.
		assertEquals(6, task.state);
		assertFalse(badge.isShown());
		// Puts task 90 back to state 0 for the tests that follow.
		ConfigManager.getInstance().changeState(task, 0);
	}

	@Test
	public void homeShowsSlidesAndTheThreeListsAndItsShortcutsOpenTheirScreens() throws Exception {
		MainActivity main = main();
		View home = page(main, 0);
		ListView best = home.findViewById(R.id.listView_jingpin), hot = home.findViewById(R.id.listView_hot),
				fresh = home.findViewById(R.id.listView_New);
		// The three home lists fill from separate data, so all three counts are polled together.
		assertTrue(TestHelper.await(() -> best.getCount() == 5 && hot.getCount() == 4 && fresh.getCount() == 4, 10000));
		assertEquals("星河物语", ((AppInfo) best.getItemAtPosition(0)).name);
		assertEquals("星河英雄", ((AppInfo) hot.getItemAtPosition(0)).name);
		assertEquals("星河传说", ((AppInfo) fresh.getItemAtPosition(0)).name);
		hot.performItemClick(null, 2, 0);
		opens(main, GameDetailsActivity.class);
		// The home lists pass the game id as a String extra, unlike the gift screens' int.
		assertEquals("7", opened.getStringExtra("id"));

		// The banner's first child is the ViewPager that holds its slides.
		ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
		assertTrue(TestHelper.await(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 2, 10000));
		// Two seconds of looper time is enough for the banner to advance one slide on its own.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, slides.getCurrentItem());
		// Tapping a slide opens the web screen with that slide's name and url.
		slides.getChildAt(1).performClick();
		opens(main, WebGuanWangActivity.class);
		assertEquals("新游首发", opened.getStringExtra("name"));
		assertEquals("http://www.appsite.example/new", opened.getStringExtra("url"));

		// Recharge needs a user: logged out it opens login, logged in it opens recharge with the
		// user's id and phone.
		click(home, R.id.chongzhi, main, LoginActivity.class);
		click(home, R.id.center_fenlei, main, ClassificationActivit.class);
		click(home, R.id.center_pai_hang, main, GameRankingActivity.class);
		click(home, R.id.center_kai_fu, main, StartServerActivity.class);
		click(home, R.id.zhekou, main, DiscountZoneActivity.class);
		click(home, R.id.yaoqing, main, ShareActivity.class);
		login();
		click(home, R.id.chongzhi, main, ChongActivity.class);
		assertEquals("1", opened.getStringExtra("id"));
		assertEquals("13800000001", opened.getStringExtra("phone"));
	}

	@Test
	public void giftsPageSearchesPagesAndLetsTheUserClaimAGift() throws Exception {
		MainActivity main = main();
		View gifts = page(main, 1);
		ListView list = gifts.findViewById(R.id.giftList);
		assertTrue(TestHelper.await(() -> list.getCount() == 7, 10000));
		// Pulling up at the end of the gift list is answered with the end-of-list toast.
		BrowsingScreensTest.pull(gifts.findViewById(R.id.springview), -300);
		await("已经到底了~");
		EditText name = gifts.findViewById(R.id.game_name);
		name.setText("赛车");
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with no match shows the error text and hides the list.
		await(gifts, R.id.error_text, "未搜索到数据");
		assertFalse(list.isShown());
		name.setText("星河");
		click(gifts, R.id.sreach);
		assertTrue(TestHelper.await(() -> list.isShown() && list.getCount() == 7, 10000));

		// getView with no recycled view builds a fresh row from the adapter's current data, so it
		// shows the state after each claim.
		assertFalse(list.getAdapter().getView(2, null, list).findViewById(R.id.gift_item_claim).isShown());
		// Claiming while logged out opens login instead of claiming.
		list.getAdapter().getView(3, null, list).findViewById(R.id.gift_item_claim).performClick();
		opens(main, LoginActivity.class);
		login();
		list.getAdapter().getView(3, null, list).findViewById(R.id.gift_item_claim).performClick();
		await("领取成功");
		View row = list.getAdapter().getView(3, null, list);
		// After a successful claim the row shows the received code and hides its claim button.
		assertEquals("礼包码：XHJJ-0001", text(row, R.id.gift_item_remain));
		assertFalse(row.findViewById(R.id.gift_item_claim).isShown());
	}

	@Test
	public void shopPageListsTheGoodsAndTheUsersPointsWhichSigningInRaisesOnceADay() throws Exception {
		MainActivity main = main();
		View shop = page(main, 2);
		GridView goods = shop.findViewById(R.id.data);
		assertTrue(TestHelper.await(() -> goods.getCount() == 3, 10000));
		// Logged out, the points field shows the placeholder.
		assertEquals("----", text(shop, R.id.jifen));
		BrowsingScreensTest.pull(shop.findViewById(R.id.springview), -300);
		await("已经到底了~");
		goods.performItemClick(null, 1, 0);
		opens(main, ShopDetActivity.class);
		assertEquals("2", opened.getStringExtra("id"));
		click(shop, R.id.duihuanptb, main, LoginActivity.class);
		click(shop, R.id.dhjl, main, LoginActivity.class);

		login();
		resume();
		// After login, resume() makes the shop page read the user again, and the points become a
		// number.
		assertTrue(TestHelper.await(() -> text(shop, R.id.jifen).matches("\\d+"), 10000));
		click(shop, R.id.duihuanptb, main, DHPTBActivity.class);
		click(shop, R.id.dhjl, main, MyDHJLActivity.class);
		View me = page(main, 3);
		click(me, R.id.qiandao);
		await("签到成功，积分+10");
		// Points are read before the next resume, because the shop page only refreshes on resume;
		// if it shows 120, the check after resume expects "130".
		int points = Integer.parseInt(text(shop, R.id.jifen));
		resume();
		await(shop, R.id.jifen, "" + (points + 10));
		click(me, R.id.qiandao);
		// A second sign-in on the same day is refused with its own toast.
		await("今天已签到");
	}

	@Test
	public void mePageShowsTheLogInEntryOrTheUserAndOpensThePersonalScreens() throws Exception {
		MainActivity main = main();
		View me = page(main, 3);
		assertTrue(me.findViewById(R.id.weidenglu).isShown());
		assertFalse(me.findViewById(R.id.yidenglu).isShown());
		click(me, R.id.weidenglu, main, LoginActivity.class);
		click(me, R.id.qiandao, main, LoginActivity.class);
		click(me, R.id.setting);
		// The settings screen is checked by its class name alone.
		assertEquals("com.welrono.guid.set.SetActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		GridView grid = me.findViewById(R.id.gridview);
		// The grid's seven cells open these screens in this order, cell 0 first.
		Class<?>[] screens = {MyGame.class, MyCollect.class, MyPackage.class, DownloadManagerActivity.class,
				ActiveCodeActivity.class, FeedBack.class, AbouttAsActivity.class};
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, 0);
			opens(main, screens[i]);
		}

		login();
		resume();
		assertFalse(me.findViewById(R.id.weidenglu).isShown());
		// Logged in and resumed, the page shows the user's platform coins and nickname, and the
		// header opens the profile editor.
		await(me, R.id.ptb, "平台币：0");
		assertEquals(Utils.getLoginUser().nickname, text(me, R.id.nick_name));
		click(me, R.id.me_core, main, EditActivity.class);
	}

	@Test
	public void profileEditorChangesNicknameSexAndRealNameOpensItsScreensAndLogsOut() throws Exception {
		login();
		EditActivity edit = start(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class));
		View root = edit.getWindow().getDecorView();
		// The editor shows the logged-in user's account and phone, and a real name not yet
		// verified.
		assertEquals("xinghe01", text(root, R.id.account));
		assertEquals("13800000001", text(root, R.id.phone));
		assertEquals("未认证", text(root, R.id.renzheng_state));
		// Nickname and real name are entered through the same input dialog, which input() fills
		// and confirms.
		click(root, R.id.XG_nickname);
		input("星河新名");
		await(root, R.id.nickname, "星河新名");
		// The new nickname also reaches the stored login user, not only the screen.
		assertEquals("星河新名", Utils.getLoginUser().nickname);
		click(root, R.id.xingbie_lay);
		// Item 1 of the sex dialog is the female choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		await(root, R.id.xingbie, "女");
		click(root, R.id.renzheng_lay);
		input("12345");
		// A five-digit number is refused by the ID-number format check before anything is sent; an
		// 18-character one is accepted.
		await("身份证号格式不正确");
		input("11010519491231002X");
		await(root, R.id.renzheng_state, "已认证");

		click(root, R.id.touxiang, edit, IconActivity.class);
		click(root, R.id.XG_password, edit, ChangPass.class);
		// The change-password screen gets the user id as an int extra.
		assertEquals(1, opened.getIntExtra("id", 0));
		click(root, R.id.XG_shouhuo, edit, ShouHuoActivity.class);
		// Logging out clears the login user and closes the editor.
		click(root, R.id.tuichu);
		assertNull(Utils.getLoginUser());
		assertTrue(edit.isFinishing());
	}

	private static void input(String text) {
		// The dialog used is always the most recent one shown.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(R.id.edt_text)).setText(text);
		dialog.findViewById(R.id.btn_positive).performClick();
	}

	@Test
	public void versionUpdateComparesTheServersVersionWithTheAppsPartByPart() {
		// The context argument is null throughout. The expected codes pin the part-by-part
		// comparison: "1.10" and "2" give 1, "1.0.0" gives 0, "0.9.9" gives 4, and "v1.1" and ""
		// both give 3.
		assertEquals(1, Utils.verison_update("1.10", null));
		assertEquals(1, Utils.verison_update("2", null));
		assertEquals(0, Utils.verison_update("1.0.0", null));
		assertEquals(4, Utils.verison_update("0.9.9", null));
		assertEquals(3, Utils.verison_update("v1.1", null));
		assertEquals(3, Utils.verison_update("", null));
	}
}
