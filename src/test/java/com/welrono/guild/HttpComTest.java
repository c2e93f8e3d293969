/*
 * Tests HttpCom.POST against the stub server: each call hands a Handler on the main looper, the
 * handler keeps a copy of the message it receives, and the test idles the main looper until that
 * copy appears. A reply with what 1 carries the answer text in obj, and every failing case ends in
 * what 2.
 */
package com.welrono.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import http.HttpCom;

@RunWith(RobolectricTestRunner.class)
public class HttpComTest {

	/**
	 * Null until the handler runs; JUnit makes a new instance for each test, so every test starts
	 * with no reply.
	 */
	private Message reply;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A copy is kept because the looper recycles the delivered Message after handleMessage
			// returns, which would clear what and obj.
			reply = Message.obtain(msg);
		}
	};

	@Before
	public void startServer() throws Exception {
		TestHelper.startServer();
	}

	/**
	 * Sends a single form field, version=1, and waits up to 10 seconds for the reply; isCodeing is
	 * passed through unchanged as HttpCom's fourth argument.
	 */
	private Message post(String url, boolean isCodeing) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		HttpCom.POST(handler, url, params, isCodeing);
		// TestHelper.await idles the main looper on each step, which is what lets the posted reply
		// reach handleMessage at all.
		assertTrue(TestHelper.await(() -> reply != null, 10000));
		return reply;
	}

	@Test
	public void plainFormPostGivesReplyTextWithoutBom() throws Exception {
		Message msg = post(HttpCom.VisonURL, false);
		assertEquals(1, msg.what);
		String text = msg.obj.toString();
		// The text must begin with the opening brace itself, so any bytes in front of the JSON
		// fail here with the text shown in the message.
		assertTrue(text, text.startsWith("{"));
		assertEquals("1.0", new JSONObject(text).getJSONObject("data").getString("version"));
	}

	@Test
	public void encodedPostOverHttpsComesBackDecoded() throws Exception {
		Message msg = post("https://s.guild.example/app.php/Base/about_us", true);
		assertEquals(1, msg.what);
		assertEquals(200, new JSONObject(msg.obj.toString()).getInt("code"));
	}

	@Test
	public void encodedPostAnsweredInPlainTextGivesWhat2() throws Exception {
		// with no value to encode the stand-in answers plain JSON, whose image links ("?id=101") are no Base64
		HttpCom.POST(handler, HttpCom.TopTuURL, null, true);
		assertTrue(TestHelper.await(() -> reply != null, 10000));
		assertEquals(2, reply.what);
	}

	@Test
	public void unreachableHostGivesWhat2() throws Exception {
		// The .invalid top-level domain is reserved and never resolves, so the request fails
		// before any connection is made.
		assertEquals(2, post("http://unreachable.invalid/app.php/Base/about_us", false).what);
	}
}
