/*
 * Robolectric tests for the service screens (about, activation codes, recharge and payment,
 * feedback, sharing and the in-app web page), run against the stub server. start puts only String
 * extras, in name/value pairs. login stores a user row marked logged in without going through the
 * login screen, and setUp empties those rows first. serverLog reads what the stub server recorded,
 * so a test can check that a submission reached it, and rows lays out a list to read back the rows
 * it actually shows.
 */
package com.welrono.guild.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.TestHelper;
import com.welrono.guild.wxapi.WXPayEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

	@Before
	public void setUp() throws Exception {
		TestHelper.startServer();
		// No test begins with a stored user; the ones that need one call login(id).
		DatabaseHelper.getDbManager().delete(UserInfo.class);
	}

	/**
	 * Pairs of name and value; an odd count runs past the array.
	 */
	private static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Only the id and the logged-in state are set; every other field keeps its default.
	 */
	private static void login(int id) throws Exception {
		UserInfo user = new UserInfo();
		user.id = id;
		user.loginState = UserInfo.LOGGED_IN;
		DatabaseHelper.getDbManager().saveOrUpdate(user);
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String clipboard() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	private static String serverLog() throws Exception {
		// The stub server writes server.log into the directory named by the stub.server.keys
		// property; it is read whole as UTF-8.
		return new String(Files.readAllBytes(new File(System.getProperty("stub.server.keys"), "server.log").toPath()), "UTF-8");
	}

	/** The rows the list shows, each as its texts joined by a space. */
	private static List<String> rows(ListView list) {
		// A list creates its row views only on layout, so it is measured and laid out at 480×800
		// before reading; only rows that fit that height are returned.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Each row reads as its code, a space, then its title, for example "XH7K2M9P4Q1R 未使用".
			rows.add(((TextView) row.findViewById(R.id.text_code)).getText() + " " + ((TextView) row.findViewById(R.id.text_title)).getText());
		}
		return rows;
	}

	@Test
	public void aboutShowsTheServersDataAndItsRowsCopyOrOpenTheSite() throws Exception {
		// With the server down the page gets no data, so its rows have nothing to copy or open.
		TestHelper.stopServer();
		Activity unanswered = start(AbouttAsActivity.class);
		unanswered.findViewById(R.id.about_qq).performClick();
		unanswered.findViewById(R.id.about_website).performClick();
		assertNull(shadowOf(unanswered).getNextStartedActivity());
		// The server is needed again for the rest of the test.
		TestHelper.startServer();

		Activity about = start(AbouttAsActivity.class);
		assertTrue(TestHelper.await(() -> text(about, R.id.text_title).equals("星河手游"), 10000));
		assertEquals("版本 1.0", text(about, R.id.about_version));
		assertEquals("欢迎来到星河手游", text(about, R.id.about_notice));
		// The info text has three lines, built from the QQ number, the group number and the
		// official account name.
		assertEquals("QQ：10001\nQQ群：20002\n微信公众号：xinghe_game", text(about, R.id.about_info));
		assertEquals("http://www.appsite.example", text(about, R.id.about_website_text));
		assertEquals("星河软件 版权所有", text(about, R.id.about_copyright));
		about.findViewById(R.id.about_qq).performClick();
		// Each contact row puts its own value on the clipboard, and the QQ row also confirms with
		// a toast.
		assertEquals("10001", clipboard());
		assertEquals("QQ号码复制成功", toast());
		about.findViewById(R.id.about_qq_group).performClick();
		assertEquals("20002", clipboard());
		about.findViewById(R.id.about_weixin).performClick();
		assertEquals("xinghe_game", clipboard());
		assertEquals("微信公众号复制成功", toast());
		about.findViewById(R.id.about_website).performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.appsite.example", web.getStringExtra("url"));
	}

	@Test
	public void activationCodesListTheUsersCodesAndTheAddedOne() throws Exception {
		login(1);
		Activity page = start(ActiveCodeActivity.class);
		ListView list = page.findViewById(R.id.code_list);
		// The user with id 1 has two codes; the first is unused, the second used.
		assertTrue(TestHelper.await(() -> rows(list).size() == 2, 10000));
		assertEquals("XH7K2M9P4Q1R 未使用", rows(list).get(0));
		assertEquals("XH3N8B5V6C0Z 已使用", rows(list).get(1));
		page.findViewById(R.id.btn_submit).performClick();
		assertTrue(TestHelper.await(() -> rows(list).size() == 3, 10000));
		// A newly added code is 16 uppercase hex characters and starts unused.
		assertTrue(rows(list).get(2), rows(list).get(2).matches("[0-9A-F]{16} 未使用"));

		// a list reply, then a finger moving on the list before its next layout
		Handler replies = ((ActiveCodeActivity) page).listHandler;
		// The handler is called directly with a list reply in which the first code now has status
		// 2, so the adapter data changes at once.
		replies.handleMessage(Message.obtain(replies, 1, "{\"code\":200,\"data\":[{\"code\":\"XH7K2M9P4Q1R\",\"status\":2}]}"));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
		// Laying out again must show the changed row, reading as used.
		assertEquals("XH7K2M9P4Q1R 已使用", rows(list).get(0));
	}

	@Test
	public void rechargeNeedsAnAmountThenHandsTheOrderToPay() {
		Activity chong = start(ChongActivity.class, "id", "1", "phone", "13800000000");
		EditText account = chong.findViewById(R.id.chong_account);
		// The account is filled from the phone extra and cannot be edited.
		assertEquals("13800000000", account.getText().toString());
		assertFalse(account.isEnabled());
		chong.findViewById(R.id.chong_submit).performClick();
		assertEquals(View.VISIBLE, chong.findViewById(R.id.chong_amount_error).getVisibility());
		// With no amount, submitting shows the inline error and keeps the page.
		assertEquals("请输入金额", text(chong, R.id.chong_amount_error_text));
		assertFalse(chong.isFinishing());
		type(chong, R.id.chong_amount, "30");
		chong.findViewById(R.id.chong_submit).performClick();
		Intent pay = shadowOf(chong).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// PayActivity gets the id as zhanghao and the amount as both jine and jinbi; 30 gives 30
		// and 30.
		assertEquals("1", pay.getStringExtra("zhanghao"));
		assertEquals("30", pay.getStringExtra("jine"));
		assertEquals("30", pay.getStringExtra("jinbi"));
		assertTrue(chong.isFinishing());
	}

	@Test
	public void payOrderIsAnsweredUnpaidAndThePageStays() throws Exception {
		Activity pay = start(PayActivity.class, "zhanghao", "1", "jine", "30", "jinbi", "30");
		assertEquals("30 元", text(pay, R.id.pay_amount));
		pay.findViewById(R.id.pay_button).performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
		// still returns it.
		assertTrue(TestHelper.await(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
		// The intent the pay page started is delivered to WXPayEntryActivity, which answers with
		// the cancel message and finishes.
		Activity reply = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
		assertEquals("支付失败：用户取消", toast());
		assertTrue(reply.isFinishing());
		// An unpaid answer leaves the pay page open.
		assertFalse(pay.isFinishing());
	}

	@Test
	public void wxPayRepliesBecomeTheirMessages() {
		// Each reply code maps to its message; 9 matches no known code and gives the fallback
		// text.
		int[] codes = { 0, -1, -2, -3, -4, -5, 9 };
		String[] messages = { "微信支付成功", "支付失败：微信支付错误", "支付失败：用户取消", "支付失败：发送失败", "支付失败 认证被否决", "支付失败：不支持错误", "其它" };
		for (int i = 0; i < codes.length; i++) {
			// A fresh reply activity for every code, since each one finishes after showing its
			// message.
			WXPayEntryActivity reply = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
			PayResp resp = new PayResp();
			resp.errCode = codes[i];
			reply.onResp(resp);
			assertEquals(messages[i], toast());
			assertTrue(reply.isFinishing());
		}
	}

	@Test
	public void feedBackSendsContentAndQq() throws Exception {
		Activity page = start(FeedBack.class);
		EditText content = page.findViewById(R.id.feedback_content);
		EditText qq = page.findViewById(R.id.feedback_qq);
		content.requestFocus();
		// The focused field shows no hint; the content field gets its hint back once focus leaves
		// it.
		assertNull(content.getHint());
		qq.requestFocus();
		assertEquals("请输入您的意见或建议", content.getHint().toString());
		assertNull(qq.getHint());
		page.findViewById(R.id.feedback_submit).performClick();
		// Empty content is refused with a toast and the page stays.
		assertTrue(TestHelper.await(() -> "请输入反馈内容".equals(toast()), 10000));
		assertFalse(page.isFinishing());
		content.setText("下载太慢");
		qq.setText("12345");
		page.findViewById(R.id.feedback_submit).performClick();
		assertTrue(TestHelper.await(page::isFinishing, 10000));
		assertEquals("提交成功", toast());
		// The server logs each submission as "feedback from <qq>: <content>".
		assertTrue(serverLog().contains("feedback from 12345: 下载太慢"));

		Activity simple = start(FeedbackActivity.class);
		simple.findViewById(R.id.btn_submit).performClick();
		// This simpler page only toasts on submit.
		assertEquals("提交", toast());
	}

	@Test
	public void oneKeyFeedbackNeedsContentAndContactAndSendsTheChosenReasons() throws Exception {
		OneKeyFeedbackActivity page = start(OneKeyFeedbackActivity.class);
		GridView grid = page.findViewById(R.id.reason_grid);
		// The grid offers eight reasons.
		assertEquals(8, grid.getAdapter().getCount());
		page.findViewById(R.id.send_button).performClick();
		assertEquals("请输入要反馈的内容", toast());
		for (int position : new int[] { 0, 2, 3, 2 }) {
			// Each tap toggles a reason: 2 is tapped twice and ends unselected, while 0 and 3 stay
			// selected.
			grid.performItemClick(null, position, position);
		}
		assertTrue(page.items.get(3).selected);
		assertFalse(page.items.get(2).selected);
		page.findViewById(R.id.send_button).performClick();
		// Chosen reasons count as content, so the next refusal is about the missing contact.
		assertEquals("请输入联系方式", toast());
		type(page, R.id.feedback_edit, "闪退");
		type(page, R.id.contact_edit, "778899");
		page.findViewById(R.id.send_button).performClick();
		assertEquals("提交成功", toast());
		assertTrue(page.isFinishing());
		// serverLog throws while the file is not there yet; the lambda turns that into false so
		// polling continues.
		assertTrue(TestHelper.await(() -> {
			try {
				// The chosen reasons' texts are joined directly before the typed content in the
				// logged line.
				return serverLog().contains("feedback from 778899: 无法下载质量较差闪退");
			} catch (Exception e) {
				return false;
			}
		}, 10000));
	}

	@Test
	public void shareCopiesTheUsersLinkSharesItOnLongPressAndClosesOnATouchOutside() throws Exception {
		login(1);
		ShareActivity share = start(ShareActivity.class);
		// shareUrl stays null until the server's reply gives the user's invite link.
		assertTrue(TestHelper.await(() -> share.shareUrl != null, 10000));
		share.findViewById(R.id.layout_copylink).performClick();
		assertEquals("复制成功", toast());
		assertEquals("http://www.appsite.example/share?invite=1", clipboard());
		share.findViewById(R.id.image_qr).performLongClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Long-pressing the QR code opens a chooser whose wrapped intent carries the same link as
		// text.
		assertEquals(clipboard(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// A touch at (5, 5), outside the content, closes the page.
		share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareWithoutAUserHasNoLinkToCopy() throws Exception {
		Activity share = start(ShareActivity.class);
		// Without a stored user the page asks for a login and has no link, so copying fails.
		assertTrue(TestHelper.await(() -> "请先登录".equals(toast()), 10000));
		share.findViewById(R.id.layout_copylink).performClick();
		assertEquals("复制失败", toast());
	}

	@Test
	public void webPageShowsProgressAndGoesBackInItsHistoryFirst() {
		WebActivity web = start(WebActivity.class, "url", "http://www.appsite.example/");
		ShadowWebView shadow = shadowOf(web.webView);
		// The url extra is loaded as soon as the page starts.
		assertEquals("http://www.appsite.example/", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().onPageStarted(web.webView, "http://www.appsite.example/", null);
		shadow.getWebChromeClient().onProgressChanged(web.webView, 40);
		// While a page loads, both the loading view and the progress bar show the current
		// progress.
		assertEquals(View.VISIBLE, web.loadingView.getVisibility());
		assertEquals(View.VISIBLE, web.progressBar.getVisibility());
		assertEquals(40, web.progressBar.getProgress());
		shadow.getWebChromeClient().onProgressChanged(web.webView, 100);
		shadow.getWebViewClient().onPageFinished(web.webView, "http://www.appsite.example/");
		assertEquals(View.GONE, web.loadingView.getVisibility());
		assertEquals(View.GONE, web.progressBar.getVisibility());
		// Three history entries: the back button and the back key each step back once, and neither
		// closes the page.
		for (String page : new String[] { "", "a", "b" }) {
			shadow.pushEntryToHistory("http://www.appsite.example/" + page);
		}
		web.findViewById(R.id.btn_back).performClick();
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(2, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());
		// After two steps back there is nowhere left to go, so this tap closes the page.
		web.findViewById(R.id.btn_back).performClick();
		assertTrue(web.isFinishing());
	}
}
