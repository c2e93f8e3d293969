/*
 * Drives the account screens end to end under Robolectric against the server TestHelper starts
 * before each test. It covers login, third-party login, phone and email registration, password
 * recovery, the user centre, the avatar picker and the phone and email format checks. Screens
 * start through start; follow-on screens come from the previous activity's started intents through
 * next. Asynchronous replies are awaited by polling toasts or views with TestHelper.await and a
 * limit of 10000. The tests rely on accounts the server already knows, and later steps in a test
 * depend on earlier ones.
 */
package com.welrono.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.login.fragment.UserCenterActivity;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.activity.IconActivity;
import com.welrono.user_center.ForgetPasswordActivity;
import com.welrono.user_center.LoginActivity;
import com.welrono.user_center.RegistActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	/**
	 * Runs before every test, so each test talks to a server TestHelper has just been asked to
	 * start.
	 */
	@Before
	public void startServer() throws Exception {
		TestHelper.startServer();
	}

	/**
	 * Builds the activity class named by the intent's component and runs its full startup with
	 * that intent, so intents captured from another screen can be replayed with their extras.
	 */
	private static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Wraps a plain class in an intent from the test application so it goes through the same path.
	 */
	private static Activity start(Class<?> type) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Waits for the screen to start another and starts that one. */
	private static Activity next(Activity from, Class<?> expected) throws Exception {
		// A one-element array lets the lambda store the intent it found, because a lambda can only
		// read effectively final locals.
		Intent[] intent = new Intent[1];
		assertTrue(TestHelper.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
		// The first started intent found must target the expected screen; otherwise the test fails
		// here.
		assertEquals(expected.getName(), intent[0].getComponent().getClassName());
		return start(intent[0]);
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for this toast. */
	private static void clickForToast(View root, int id, String toast) throws Exception {
		// Resetting first stops a toast from an earlier step from satisfying the wait.
		ShadowToast.reset();
		root.findViewById(id).performClick();
		// startsWith allows extra text after the expected words. String.valueOf turns a missing
		// toast into the text null, so the check keeps failing until a matching toast appears.
		assertTrue(toast, TestHelper.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast), 10000));
	}

	private static Activity login(String account, String password, String toast) throws Exception {
		// A new login screen each time means every call starts from empty fields; the returned
		// activity lets callers check whether it finished.
		Activity login = start(LoginActivity.class);
		type(login.getWindow().getDecorView(), R.id.input_account, account);
		type(login.getWindow().getDecorView(), R.id.input_password, password);
		clickForToast(login.getWindow().getDecorView(), R.id.login_button, toast);
		return login;
	}

	private static String newPhone() {
		// nextInt(89999999) gives 0 to 89999998, and adding 10000000 gives 10000000 to 99999998,
		// so every number is 139 plus eight digits: 0 gives 13910000000. Random numbers keep
		// repeated registrations from colliding.
		return "139" + (10000000 + new Random().nextInt(89999999));
	}

	@Test
	public void loginStoresTheUserAndShowsTheServersRefusals() throws Exception {
		assertTrue(login("xinghe01", "123456", "登录成功").isFinishing());
		assertEquals("xinghe01", Utils.getLoginUser().account);
		assertFalse(login("xinghe01", "654321", "账号或密码错误").isFinishing());
		login("", "123456", "账号和密码不能为空");
		assertTrue(login("xinghe03", "123456", "登录成功").isFinishing());
		assertEquals("xinghe03", Utils.getLoginUser().account);
	}

	@Test
	public void qqAndWeiboLoginEndAsFailedOrCancelled() throws Exception {
		View login = start(LoginActivity.class).getWindow().getDecorView();
		clickForToast(login, R.id.qq_login, "登录失败或已取消");
		clickForToast(login, R.id.sina_login, "登录失败或已取消");
	}

	@Test
	public void phoneRegistrationWithSmsCodeThenLogin() throws Exception {
		Activity regist = start(RegistActivity.class);
		regist.findViewById(R.id.tab_one).performClick();
		assertEquals(1, ((ViewPager) regist.findViewById(R.id.regist_content_pager)).getCurrentItem());
		String phone = newPhone();
		type(regist.getWindow().getDecorView(), R.id.et_regist_phone, "1234");
		clickForToast(regist.getWindow().getDecorView(), R.id.btn_get_code, "请输入正确的手机号");
		type(regist.getWindow().getDecorView(), R.id.et_regist_phone, phone);
		regist.findViewById(R.id.btn_get_code).performClick();
		Activity check = next(regist, com.login.fragment.RegistActivityMainActivity.class);
		String code = check.getIntent().getStringExtra("code");
		assertEquals(phone, check.getIntent().getStringExtra("phone"));

		// Advancing the main looper one second lets the countdown tick; sixty more seconds run it
		// out, after which the resend link shows.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(check, R.id.tv_countdown).contains("秒后可重新发送"));
		assertEquals(View.GONE, check.findViewById(R.id.end_again).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(View.VISIBLE, check.findViewById(R.id.end_again).getVisibility());
		clickForToast(check.getWindow().getDecorView(), R.id.end_again, "验证码已发送");

		// Prefixing x gives a code that cannot equal the one sent.
		type(check.getWindow().getDecorView(), R.id.et_sms_code, "x" + code);
		clickForToast(check.getWindow().getDecorView(), R.id.btn_confirm, "验证码错误");
		type(check.getWindow().getDecorView(), R.id.et_sms_code, code);
		check.findViewById(R.id.btn_confirm).performClick();
		Activity password = next(check, com.login.fragment.RegistActivityActivity.class);
		// The final assertion expects sex 1 for the account registered with this choice.
		password.findViewById(R.id.ll_female).performClick();
		clickForToast(password.getWindow().getDecorView(), R.id.btn_confirm, "账号和密码不能为空");
		type(password.getWindow().getDecorView(), R.id.ed_resetting_pword, "pass01");
		clickForToast(password.getWindow().getDecorView(), R.id.btn_confirm, "注册成功");

		login(phone, "pass01", "登录成功");
		assertEquals(1, Utils.getLoginUser().sex);
	}

	@Test
	public void emailRegistrationThenLogin() throws Exception {
		View regist = start(RegistActivity.class).getWindow().getDecorView();
		String email = "p" + newPhone() + "@mail.example.com";
		type(regist, R.id.et_email, "p@mail");
		type(regist, R.id.et_email_password, "pass02");
		clickForToast(regist, R.id.btn_email_register, "邮箱格式不正确");
		type(regist, R.id.et_email, email);
		clickForToast(regist, R.id.btn_email_register, "注册成功");
		login(email, "pass02", "登录成功");
		assertEquals(email, Utils.getLoginUser().email);
	}

	@Test
	public void agreementLinkOpensTheAgreementPage() throws Exception {
		Activity login = start(LoginActivity.class);
		login.findViewById(R.id.agreement_view).performClick();
		Activity web = next(login, com.welrono.user_center.WebViewActivity.class);
		assertEquals("http://www.appsite.example/media.php?s=/Article/agreement.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.agreement_browser)).getLastLoadedUrl());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		Activity forget = start(ForgetPasswordActivity.class);
		type(forget.getWindow().getDecorView(), R.id.phone_edit, "12800000003");
		forget.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入正确的手机号", text(forget, R.id.hint_view));
		type(forget.getWindow().getDecorView(), R.id.phone_edit, "13800000003");
		forget.findViewById(R.id.submit_button).performClick();
		Activity codePage = next(forget, com.welrono.guild.activity.XgaiMiActivity.class);
		assertTrue(TestHelper.await(() -> text(codePage, R.id.tv_hint).startsWith("验证码已发送"), 10000));
		// One second in, the resend button is disabled; after 120 more seconds it works again. The
		// hint is cleared so the next wait can only match the new message.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(codePage.findViewById(R.id.btn_resend).isEnabled());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		((TextView) codePage.findViewById(R.id.tv_hint)).setText("");
		codePage.findViewById(R.id.btn_resend).performClick();
		assertTrue(TestHelper.await(() -> text(codePage, R.id.tv_hint).startsWith("验证码已发送"), 10000));
		assertFalse(codePage.findViewById(R.id.btn_resend).isEnabled());

		// The server logs each SMS in server.log under the directory named by the stub.server.keys
		// property. The loop keeps the last match, the code from the resend.
		Matcher sms = Pattern.compile("SMS to 13800000003: code (\\d+)").matcher(new String(Files.readAllBytes(
				new File(System.getProperty("stub.server.keys"), "server.log").toPath()), "UTF-8"));
		String code = null;
		while (sms.find()) {
			code = sms.group(1);
		}
		type(codePage.getWindow().getDecorView(), R.id.et_password, code);
		codePage.findViewById(R.id.btn_submit).performClick();
		Activity reset = next(codePage, com.welrono.guild.activity.XGaimixin.class);
		type(reset.getWindow().getDecorView(), R.id.et_password, "new003");
		// Mismatched passwords must be caught on the page, which stays open.
		type(reset.getWindow().getDecorView(), R.id.et_confirm, "new004");
		reset.findViewById(R.id.btn_submit).performClick();
		assertEquals("两次输入的密码不一致", text(reset, R.id.tv_hint));
		type(reset.getWindow().getDecorView(), R.id.et_confirm, "new003");
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(TestHelper.await(reset::isFinishing, 10000));
		// Logging in with the new password proves the reset reached the account behind that
		// number.
		login("xinghe03", "new003", "登录成功");
	}

	@Test
	public void userCentreShowsBindsChangesPasswordAndLogsOut() throws Exception {
		login("xinghe02", "123456", "登录成功");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("id", 2);
		Activity centre = start(intent);
		assertEquals("星河二号", text(centre, R.id.tv_nickname));
		assertEquals("点击绑定邮箱", text(centre, R.id.tv_bind_email));
		assertEquals("点击绑定手机号", text(centre, R.id.tv_bind_phone));
		assertEquals("男", text(centre, R.id.tv_sex));

		String phone = newPhone();
		centre.findViewById(R.id.tv_bind_phone).performClick();
		// Each bind opens a dialog; the latest one is fetched and searched from its content view.
		View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		type(dialog, R.id.edt_text, "1380000");
		clickForToast(dialog, R.id.btn_positive, "手机号格式不正确");
		type(dialog, R.id.edt_text, phone);
		clickForToast(dialog, R.id.btn_positive, "绑定成功");
		centre.findViewById(R.id.tv_bind_email).performClick();
		dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		type(dialog, R.id.edt_text, "x02@mail");
		clickForToast(dialog, R.id.btn_positive, "邮箱格式不正确");
		type(dialog, R.id.edt_text, "x02@mail.example.com");
		clickForToast(dialog, R.id.btn_positive, "绑定成功");
		assertEquals(phone, text(centre, R.id.tv_bind_phone));
		assertEquals("x02@mail.example.com", text(centre, R.id.tv_bind_email));
		centre.findViewById(R.id.tv_bind_phone).performClick();
		// Once a phone is bound, tapping it opens no new dialog, so the latest dialog is the
		// earlier, dismissed one.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The stored user, not just the screen, must carry both new bindings.
		UserInfo user = Utils.getLoginUser();
		assertEquals(phone, user.phone);
		assertEquals("x02@mail.example.com", user.email);

		centre.findViewById(R.id.tv_change_password).performClick();
		View change = next(centre, com.login.fragment.ChangPass.class).getWindow().getDecorView();
		clickForToast(change, R.id.btn_confirm, "请输入密码");
		type(change, R.id.et_old_password, "123456");
		type(change, R.id.et_new_password, "pass03");
		type(change, R.id.et_confirm_password, "pass3");
		clickForToast(change, R.id.btn_confirm, "两次输入不一致");
		type(change, R.id.et_confirm_password, "pass03");
		clickForToast(change, R.id.btn_confirm, "密码修改成功");

		// A fresh user-centre screen performs the logout; afterwards no user is stored, and the
		// new password logs in.
		start(intent).findViewById(R.id.tv_logout).performClick();
		assertNull(Utils.getLoginUser());
		login("xinghe02", "pass03", "登录成功");
	}

	@Test
	public void avatarIsPickedCroppedAndShown() throws Exception {
		TestHelper.forgetFileProviderRoots();
		Activity icon = start(IconActivity.class);
		ShadowActivity shadow = shadowOf(icon);
		icon.findViewById(R.id.select).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Returning a picked image must start a crop request, and the bitmap the crop returns must
		// be what the avatar view shows.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(photo, ((BitmapDrawable) ((ImageView) icon.findViewById(R.id.avatar_image)).getDrawable()).getBitmap());

		// External storage is marked mounted before the camera button is tapped. The capture
		// output must use the app's FileProvider authority, and the returned photo goes on to
		// cropping as temp_head_image.jpg.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		icon.findViewById(R.id.camera).performClick();
		Intent capture = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals("com.welrono.guild.fileprovider", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(shadow.getNextStartedActivityForResult().intent.getData().getPath().endsWith("/temp_head_image.jpg"));
	}

	@Test
	public void phoneAndEmailFormats() throws Exception {
		assertTrue(ForgetPasswordActivity.isValidPhone("15800000000"));
		assertFalse(ForgetPasswordActivity.isValidPhone("12800000000"));
		assertFalse(ForgetPasswordActivity.isValidPhone("1580000000"));
		assertFalse(UserCenterActivity.isValidPhone(""));
		UserCenterActivity centre = (UserCenterActivity) start(UserCenterActivity.class);
		assertTrue(centre.isValidEmail("a.b-c@mail.example.com"));
		assertFalse(centre.isValidEmail("a@mail"));
		assertFalse(centre.isValidEmail("a b@mail.example.com"));
	}
}
