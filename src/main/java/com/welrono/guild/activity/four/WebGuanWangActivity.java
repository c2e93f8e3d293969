/*
 * Shows a web page in a WebView, using the "name" extra as its title and loading the "url" extra.
 * A load error swaps the page for the error layout. The back button is made visible explicitly and
 * finishes the activity.
 */
package com.welrono.guild.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;

/**
 * 网页（如首页轮播图的活动页）：标题为 "name"，加载 "url"；加载失败时显示提示
 */
public class WebGuanWangActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_guanwang);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText(getIntent().getStringExtra("name"));
        back.setVisibility(View.VISIBLE);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Once an error is reported, the web view stays hidden; nothing here shows it
                // again.
                webview.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("页面加载失败");
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
