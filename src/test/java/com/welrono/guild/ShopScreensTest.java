/*
 * UI tests that drive real activities against the stub server by clicking views, typing text and
 * waiting on toasts or view text. Every activity goes through start(), which keeps its controller
 * in the shared started list so @After can destroy it; next() follows the intent an activity
 * started. SMS codes are read back from the server's log, and registration helpers build on one
 * another: toCodePage, then register, which leaves a new user logged in. Tests that need an
 * existing account log in as xinghe01.
 */
package com.welrono.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.guild.activity.four.*;
import com.welrono.user_center.LoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import http.HttpCom;

/** The newer account and shop screens: register, forgotten password, goods, addresses, points. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	@Before
	public void startServer() throws Exception {
		TestHelper.startServer();
	}

	/** Activities the test started, destroyed after it (ShopDetActivity stays on the EventBus till then). */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void destroyActivities() {
		// Pause, stop and destroy are called in lifecycle order, the only order the controller
		// accepts from the resumed state setup() leaves.
		started.forEach(c -> c.pause().stop().destroy());
		started.clear();
	}

	private static Activity start(Intent intent) throws Exception {
		// The class is taken from the intent's component, so intents captured from
		// getNextStartedActivity can be started as well as ones built here.
		started.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
		return (Activity) started.get(started.size() - 1).get();
	}

	private static Activity start(Class<?> type, String... extra) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Expects either no extra strings or exactly one key and value; only extra[0] and extra[1]
		// are read.
		return start(extra.length > 0 ? intent.putExtra(extra[0], extra[1]) : intent);
	}

	private static Activity next(Activity from, Class<?> expected) throws Exception {
		// Consumes the intent Robolectric recorded for the activity started from 'from' and fails
		// if it targets a different class than expected.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return start(intent);
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Idling after the click runs whatever the click posted to the main looper, such as toasts
		// and page changes, before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private static void clickForToast(View root, int id, String toast) throws Exception {
		// Cleared first so that an identical toast from an earlier click cannot satisfy the wait.
		ShadowToast.reset();
		click(root, id);
		assertTrue(toast, TestHelper.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	private static void await(View root, int id, String text) throws Exception {
		// The null check lets the wait start before a page holding that id is inflated; without it
		// text() would throw instead of waiting.
		assertTrue(text, TestHelper.await(() -> root.findViewById(id) != null && text(root, id).contains(text), 10000));
	}

	private static void login(String account, String password) throws Exception {
		View login = start(LoginActivity.class).getWindow().getDecorView();
		type(login, R.id.input_account, account);
		type(login, R.id.input_password, password);
		clickForToast(login, R.id.login_button, "登录成功");
	}

	private static String smsCode(String phone) throws Exception {
		// The log is the one TestHelper.startServer writes into the stub.server.keys folder; the
		// loop keeps the last match, so after a resend the newest code for that phone wins, and
		// null is returned if none was logged.
		Matcher sms = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(new String(Files.readAllBytes(
				new File(System.getProperty("stub.server.keys"), "server.log").toPath()), "UTF-8"));
		String code = null;
		while (sms.find()) {
			code = sms.group(1);
		}
		return code;
	}

	/** Registers a new girl "新玩家" up to the code page. */
	private static View toCodePage(Activity register, String phone) throws Exception {
		// Fills the first page (nickname, password, girl), moves on, enters the phone and moves on
		// again, then waits until the code page shows that phone.
		View root = register.getWindow().getDecorView();
		type(root, R.id.edt_nickname, "新玩家");
		type(root, R.id.edt_password, "pass01");
		click(root, R.id.check_girl);
		click(root, R.id.next);
		type(root, R.id.ed_phone, phone);
		click(root, R.id.next);
		await(root, R.id.phone, phone);
		return root;
	}

	/** A new user, logged in, on the finish page. */
	private static View register(String phone) throws Exception {
		View root = toCodePage(start(RegisterActivity.class), phone);
		// The code is read from the server log only after toCodePage has waited for the code page,
		// by which time the server has logged the SMS.
		type(root, R.id.ed_code, smsCode(phone));
		click(root, R.id.next);
		// The finish page is recognised by its gender field showing the girl chosen in toCodePage.
		await(root, R.id.xingbie, "女");
		return root;
	}

	private static String newPhone() {
		// nextInt(89999999) yields 0..89999998, so the suffix is always 8 digits
		// (10000000..99999998) and the number always has 11 digits, e.g. 0 gives 13510000000; a
		// fresh number keeps each registration from clashing with earlier ones.
		return "135" + (10000000 + new Random().nextInt(89999999));
	}

	@Test
	public void registerChecksCodeCountDownAndFinishPage() throws Exception {
		Activity register = start(RegisterActivity.class);
		View root = register.getWindow().getDecorView();
		// Each toast appears only once the earlier field is filled, so the checks run in this
		// order: nickname, password, gender, nickname longer than 12, password longer than 12,
		// password shorter than 6.
		clickForToast(root, R.id.next, "请输入昵称");
		// Thirteen characters, one over the 12 allowed, so the length check fires once gender is
		// chosen.
		type(root, R.id.edt_nickname, "一二三四五六七八九十一二三");
		clickForToast(root, R.id.next, "请输入密码");
		type(root, R.id.edt_password, "1234567890123");
		clickForToast(root, R.id.next, "请选择性别");
		click(root, R.id.check_boy);
		clickForToast(root, R.id.next, "昵称长度大于12位字符");
		type(root, R.id.edt_nickname, "新玩家");
		clickForToast(root, R.id.next, "密码长度大于12位字符");
		type(root, R.id.edt_password, "12345");
		clickForToast(root, R.id.next, "密码长度小于6位字符");
		// Validation failed at every step, so the activity never stored the nickname in its name
		// field.
		assertEquals(null, ((RegisterActivity) register).name);

		String phone = newPhone();
		register = start(RegisterActivity.class);
		root = toCodePage(register, phone);
		RegisterActivity kept = (RegisterActivity) register;
		// After the phone page the activity holds all four inputs; the girl choice is kept as 1 in
		// xingbie.
		assertEquals("新玩家 pass01 1 " + phone, kept.name + " " + kept.pass + " " + kept.xingbie + " " + kept.phone);
		// Advancing the main looper clock by one second lets the countdown tick at least once so
		// its text is set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(root, R.id.time).contains("秒后重新获取"));
		clickForToast(root, R.id.next, "请输入验证码");
		// Sixty more seconds pass, after which a correct code is refused until a new one is
		// requested through the time view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		type(root, R.id.ed_code, smsCode(phone));
		clickForToast(root, R.id.next, "请重新获取验证码");
		clickForToast(root, R.id.time, "发送成功");
		click(root, R.id.next);
		await(root, R.id.xingbie, "女");
		assertEquals("新玩家", text(root, R.id.nickname));
		assertEquals(phone, text(root, R.id.phone));

		click(root, R.id.chagePass);
		Intent change = shadowOf(register).getNextStartedActivity();
		assertEquals(com.login.fragment.ChangPass.class.getName(), change.getComponent().getClassName());
		// The change-password screen gets the logged-in user's id as the int extra "id"; 0 is only
		// the default when the extra is missing.
		assertEquals(Utils.getLoginUser().id, change.getIntExtra("id", 0));
	}

	@Test
	public void signOutThenForgottenPasswordIsResetWithTheCode() throws Exception {
		String phone = newPhone();
		View finish = register(phone);
		// On the finish page the next button asks to sign out through a dialog instead of moving
		// on.
		click(finish, R.id.next);
		View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertEquals("您确认退出当前账号吗？", text(dialog, R.id.dialog_text));
		assertTrue(Utils.getLoginUser() != null);
		click(dialog, R.id.dialog_ok);
		assertNull(Utils.getLoginUser());

		View forget = start(ForgetPassActivity.class).getWindow().getDecorView();
		type(forget, R.id.ed_phone, phone);
		clickForToast(forget, R.id.get_code, "验证码已发送");
		type(forget, R.id.ed_code, smsCode(phone));
		click(forget, R.id.next);
		type(forget, R.id.edt_password, "new001");
		clickForToast(forget, R.id.next, "密码已重置");
		login(phone, "new001");
	}

	@Test
	public void countStaysWithinOneTo99AndWithinThePoints() throws Exception {
		// Logging out first makes the detail page show its login prompt with the exchange button
		// disabled.
		Utils.setLoginUser(null);
		Activity shop = start(ShopDetActivity.class, "id", "1");
		View root = shop.getWindow().getDecorView();
		await(root, R.id.duihuan, "请先登录");
		assertTrue(!root.findViewById(R.id.duihuan).isEnabled());
		click(root, R.id.denglu);
		next(shop, LoginActivity.class);

		login("xinghe01", "123456");
		// Pausing and resuming the first detail page is what makes it notice the login and enable
		// exchanging.
		started.get(0).pause().resume();
		await(root, R.id.duihuan, "立即兑换");
		assertTrue(root.findViewById(R.id.duihuan).isEnabled());
		root = start(ShopDetActivity.class, "id", "1").getWindow().getDecorView();
		await(root, R.id.keyongjifen, "可用积分：");
		assertEquals("星河定制鼠标垫", text(root, R.id.title_text));
		assertEquals(HttpCom.guize, text(root, R.id.guize));
		// The label starts with five characters, "可用积分：", so substring(5) leaves the digits, e.g.
		// "可用积分：350" gives 350.
		int points = Integer.parseInt(text(root, R.id.keyongjifen).substring(5));
		clickForToast(root, R.id.jian, "至少兑换一件");
		// Item 1 costs 100 points each: after n clicks on the plus button the total reads n * 100,
		// and the exchange button is enabled exactly while that total is within the points.
		for (int n = 2; n <= 99; n++) {
			click(root, R.id.jia);
			assertEquals(n * 100 + "", text(root, R.id.shopjifen));
			assertEquals(n * 100 <= points, root.findViewById(R.id.duihuan).isEnabled());
		}
		// By 99 pieces (9900 points) the button reads "积分不足", so the account is expected to hold
		// fewer than 9900 points.
		assertEquals("积分不足", text(root, R.id.duihuan));
		// The count is capped at 99: another plus click only shows a toast and the count stays 99.
		clickForToast(root, R.id.jia, "每次最多兑换99件");
		assertEquals("99", text(root, R.id.shu));
	}

	@Test
	public void exchangesTakeThePointsAndAreRecorded() throws Exception {
		login("xinghe01", "123456");
		View root = start(ShopDetActivity.class, "id", "2").getWindow().getDecorView();
		await(root, R.id.keyongjifen, "可用积分：");
		assertEquals("库存：100", text(root, R.id.shuliang));
		int points = Integer.parseInt(text(root, R.id.keyongjifen).substring(5));
		click(root, R.id.duihuan);
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_ok);
		// One piece of item 2 costs 50 points; the dialog's OK sends the exchange and the label
		// then drops by that amount.
		await(root, R.id.keyongjifen, "可用积分：" + (points - 50));

		Activity shop = start(ShopDetActivity.class, "id", "1");
		root = shop.getWindow().getDecorView();
		await(root, R.id.keyongjifen, "可用积分：");
		await(root, R.id.shuliang, "库存：");
		click(root, R.id.duihuan);
		// Exchanging item 1 while logged in opens a popup window instead of a dialog; its address
		// row leads to the address list.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		await(popup, R.id.pop_address, "星河市银河路 1 号");
		click(popup, R.id.pop_address);
		Activity choose = next(shop, ShouHuoActivity.class);
		ListView list = choose.findViewById(R.id.dizhi_list);
		assertTrue(TestHelper.await(() -> list.getAdapter().getCount() > 0, 10000));
		// The row is built fresh by the adapter and clicked directly, so only a listener set on
		// the row view itself reacts; it picks the address and finishes the list.
		list.getAdapter().getView(0, null, list).performClick();
		assertTrue(choose.isFinishing());
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(text(popup, R.id.pop_address).contains("星河市银河路 1 号"));
		click(popup, R.id.pop_ok);
		// 50 for item 2 plus 100 for one piece of item 1 gives the drop of 150.
		await(root, R.id.keyongjifen, "可用积分：" + (points - 150));

		ListView records = start(MyDHJLActivity.class).findViewById(R.id.jilu_list);
		assertTrue(TestHelper.await(() -> records.getAdapter() != null && records.getAdapter().getCount() >= 2, 10000));
		// Records are listed newest first, so the item 1 exchange just made comes before the item
		// 2 one.
		assertTrue(records.getAdapter().getItem(0).toString().startsWith("星河定制鼠标垫 ×1"));
		View coins = start(DHPTBActivity.class).getWindow().getDecorView();
		await(coins, R.id.keyongjifen, "可用积分：" + (points - 150));
		type(coins, R.id.dh_num, "1000");
		clickForToast(coins, R.id.duihuan, "积分不足");
		type(coins, R.id.dh_num, "2");
		click(coins, R.id.duihuan);
		// Exchanging 2 takes 20 more points (170 - 150), i.e. 10 points per unit, while 1000 units
		// exceed the remaining points and only toast.
		await(coins, R.id.keyongjifen, "可用积分：" + (points - 170));
	}

	@Test
	public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
		register(newPhone());
		Activity list = start(ShouHuoActivity.class);
		// A freshly registered user has no addresses, so the list shows its empty text first.
		await(list.getWindow().getDecorView(), R.id.error_text, "尚未添加收货地址");
		for (String name : new String[] {"甲", "乙"}) {
			click(list.getWindow().getDecorView(), R.id.tianjia);
			View add = next(list, AddAddressActivity.class).getWindow().getDecorView();
			clickForToast(add, R.id.add_save, "请填写收货人、手机号和地址");
			type(add, R.id.add_name, name);
			type(add, R.id.ed_phone, "13900000000");
			type(add, R.id.add_address, name + "路 1 号");
			clickForToast(add, R.id.add_save, "保存成功");
		}
		// A new list activity is started so the addresses are fetched again rather than read from
		// the earlier screen.
		list = start(ShouHuoActivity.class);
		ListView addresses = list.findViewById(R.id.dizhi_list);
		assertTrue(TestHelper.await(() -> addresses.getAdapter().getCount() == 2, 10000));
		// The first address saved is the default, shown by its row's default label.
		assertEquals("默认地址", text(addresses.getAdapter().getView(0, null, addresses), R.id.addr_default));
		click(addresses.getAdapter().getView(1, null, addresses), R.id.addr_default);
		assertTrue(TestHelper.await(() -> text(addresses.getAdapter().getView(1, null, addresses), R.id.addr_default).equals("默认地址"), 10000));
		assertEquals("设为默认", text(addresses.getAdapter().getView(0, null, addresses), R.id.addr_default));

		// Row 0 is still the address "甲" after the default moved to row 1, as the edit page's name
		// field confirms.
		click(addresses.getAdapter().getView(0, null, addresses), R.id.addr_edit);
		View edit = next(list, AddAddressActivity.class).getWindow().getDecorView();
		assertEquals("甲", text(edit, R.id.add_name));
		type(edit, R.id.add_address, "丙路 2 号");
		clickForToast(edit, R.id.add_save, "保存成功");
		ListView edited = start(ShouHuoActivity.class).findViewById(R.id.dizhi_list);
		assertTrue(TestHelper.await(() -> edited.getAdapter().getCount() == 2, 10000));
		View first = edited.getAdapter().getView(0, null, edited);
		assertTrue(text(first, R.id.addr_text).contains("丙路 2 号"));
		click(first, R.id.addr_delete);
		// Deleting is done from the row's own delete view, and the count drops once the list has
		// reloaded.
		assertTrue(TestHelper.await(() -> edited.getAdapter().getCount() == 1, 10000));
	}
}
