package com.welrono.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startCommandOpensTheNamedScreenWithItsLayout() throws Exception {
		Activity rules = AppLauncher.launch(Collections.singletonList("com.welrono.guild.gift.GuizeWebViewActivity"));
		assertTrue(rules.findViewById(R.id.webview) instanceof WebView);

		Activity downloads = AppLauncher.launch(Arrays.asList("com.welrono.user_center.DownLoadManger", "--ei", "id", "3"));
		ViewGroup content = rules.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		content = downloads.findViewById(android.R.id.content);
		assertEquals("下载管理", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals(3, downloads.getIntent().getIntExtra("id", 0));
	}
}
