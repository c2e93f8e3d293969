/*
 * Shows one game's details screen and keeps its download controls in step with the download
 * service. onCreate posts the game id with handler as the reply target, registers this activity
 * with ConfigManager as a download listener, and looks up the views. Once detail is set, bindData
 * fills the views and wires the click listeners. Each state of the matching task switches between
 * the action button and the progress row, and some states save the task's installFlag through the
 * xUtils database. Start, pause, resume and install all go through
 * DownLoadServers.getInstance(this).
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.bean.AppInfo;
import com.welrono.bean.AppSetting;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseActivity;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.DownLoadServers;
import com.welrono.guild.manager.DownloadListener;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.guild.view.ConfirmDialog;

import http.HttpUtils;
import http.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Shows one game's details. The game is chosen by the extra "id" (int or String), sent as game_id
 * in a POST. Download events are filtered to that id, so only this game's state changes the buttons.
 */
public class GameDetailsActivity extends BaseActivity implements
        DownloadListener {

    private ImageView logoImage;
    private ImageView coverImage;
    private TextView nameText;
    private TextView appNameText;
    private TextView sizeText;
    private TextView totalSizeText;
    TextView downloadButton;
    private ImageView screenshot3;
    private ImageView screenshot2;
    private ImageView screenshot1;
    private ImageView screenshot4;
    private TextView ratingText;
    private TextView commentText;
    private TextView likeText;
    private TextView shareText;
    private TextView priceText;

    private TitleBarManager manager;

    /**
     * Null until the details reply is handled; onDownloadStateChanged and onResume check it, while
     * bindData needs it set.
     */
    DownloadTask detail;
    PopupWindow popup;
    private int gameId;
    private View rootView;
    public boolean isVisible = true;

    private View loadingLayout;
    private View errorLayout;
    TextView moreText;

    TextView descText;
    TextView titleText;
    private TextView statusText;

    TextView tagText;
    TextView versionText;
    ImageView iconImage;
    private View collectView;
    ImageView bannerImage;
    ImageView thumbImage;

    private View openButton;
    private View installView;
    private ProgressBar progressBar;
    private ProgressBar downloadProgress;
    private ImageView progressIcon;
    private TextView progressText;

    private LinearLayout screenshotLayout;
    private View giftView;
    private HorizontalScrollView screenshotScroll;

    private View descLayout;
    private View reportView;
    private View headerView;
    private View progressLayout;
    public boolean isLoaded = true;
    public boolean isRunning = true;
    /**
     * Set in onCreate and again in bindData; onDownloadStateChanged saves task rows through it.
     */
    DbManager db;
    /**
     * Receives the details reply from the HttpUtils.POST call in onCreate.
     */
    Handler handler = new GameDetailsHandler(this);
    protected ConfirmDialog dialog;
    private AppInfo savedInfo;
    private boolean hasLoaded = false;

    /**
     * Must run after setContentView; bindData and onDownloadStateChanged rely on every field set
     * here.
     */
    private void initViews() {
        logoImage = (ImageView) findViewById(R.id.logo);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        nameText = (TextView) findViewById(R.id.app_name_text);

        appNameText = (TextView) findViewById(R.id.app_name_text1);
        sizeText = (TextView) findViewById(R.id.app_size_text);
        totalSizeText = (TextView) findViewById(R.id.app_total_size_text);

        downloadButton = (TextView) findViewById(R.id.cmd_button);

        screenshot3 = (ImageView) findViewById(R.id.screenshot_3);
        screenshot2 = (ImageView) findViewById(R.id.screenshot_2);
        screenshot1 = (ImageView) findViewById(R.id.screenshot_1);
        screenshot4 = (ImageView) findViewById(R.id.screenshot_4);

        ratingText = (TextView) findViewById(R.id.app_rating_text);
        commentText = (TextView) findViewById(R.id.comment_text);
        progressText = (TextView) findViewById(R.id.progress);

        likeText = (TextView) findViewById(R.id.like_text);
        shareText = (TextView) findViewById(R.id.share_text);

        priceText = (TextView) findViewById(R.id.app_price_text);
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);

        moreText = (TextView) findViewById(R.id.more_text);
        descText = (TextView) findViewById(R.id.desc_text);

        titleText = (TextView) findViewById(R.id.title_text);
        statusText = (TextView) findViewById(R.id.status_text);
        tagText = (TextView) findViewById(R.id.app_tag_text);
        versionText = (TextView) findViewById(R.id.version_text);
        iconImage = (ImageView) findViewById(R.id.app_icon);

        bannerImage = (ImageView) findViewById(R.id.banner_image);
        thumbImage = (ImageView) findViewById(R.id.thumb);

        openButton = findViewById(R.id.open_button);
        installView = findViewById(R.id.install_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        progressIcon = (ImageView) findViewById(R.id.progress_icon);
        collectView = findViewById(R.id.favorite_button);
        progressLayout = findViewById(R.id.progress_layout);

        headerView = findViewById(R.id.top_header);
        descLayout = findViewById(R.id.desc_layout);

        reportView = findViewById(R.id.report_view);

        giftView = findViewById(R.id.gift_view);
        screenshotLayout = (LinearLayout) findViewById(R.id.screenshot_layout);
        screenshotScroll = (HorizontalScrollView) findViewById(R.id.screenshot_scroll);
        screenshotScroll.setVisibility(View.VISIBLE);
        // Emptied so the layout holds only the ImageViews that bindData adds.
        screenshotLayout.removeAllViews();
        // In this class only onDownloadStateChanged makes the button or the progress row visible
        // again, so both stay hidden until the first event for this game.
        downloadButton.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs detail to be set first. It fills the views and builds one ImageView per screenshot.
     */
    final void bindData() {
        Utils.loadImage(logoImage, detail.iconUrl);

        nameText.setText(detail.name);
        db = DatabaseHelper.getDbManager();
        try {
            // A missing AppInfo row gives null and leaves appNameText as laid out; a DbException
            // is only logged.
            savedInfo = db.findById(AppInfo.class, detail.appInfoId);
            if (savedInfo != null) {
                appNameText.setText(savedInfo.name);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        sizeText.setText(detail.size);
        totalSizeText.setText("总下载" + Utils.formatCount(detail.downloadCount));
        descText.setText(detail.description);
        // Same size label that state 0 in onDownloadStateChanged restores.
        downloadButton.setText("下载（" + detail.size + "）");
        // A price equal to the literal text "null" clears the field instead of showing it.
        if (!(detail.price.equals("null"))) {
            priceText.setText(detail.price);
        } else {
            priceText.setText("");
        }
        // A null or empty description hides the whole description block.
        if (detail.description == null || detail.description.equals("")) {
            descLayout.setVisibility(View.GONE);
        }
        // Each screenshot becomes a 130 by 220 dp thumbnail, and all but the first get an 8 dp
        // left margin, so three shots sit at margins 0, 8 and 8 dp. The tag holds the index, and
        // each click listener gets that screenshot's own entry.
        for (int i = 0; i < detail.screenshots.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Built on the application context from org.xutils.x.app(), not on the activity.
            ImageView view = new ImageView(org.xutils.x.app());
            lp.height = Utils.dipToPx(getContext(), 220);
            lp.width = Utils.dipToPx(getContext(), 130);

            if (i != 0) {
                lp.leftMargin = Utils.dipToPx(getContext(), 8);
            }
            view.setLayoutParams(lp);
            view.setTag(i);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            view.setBackgroundResource(R.drawable.thumb_bg);
            view.setOnClickListener(new ScreenshotClickListener(this, detail.screenshots.get(i)));
            Utils.loadImage(view, detail.screenshots.get(i));

            screenshotLayout.addView(view);
        }

        // Only a hasGift of exactly 1 shows and wires the gift entry.
        if (detail.hasGift == 1) {
            giftView.setVisibility(View.VISIBLE);
            giftView.setOnClickListener(new MoreClickListener(this));
        }

        moreText.setOnClickListener(new FavoriteClickListener(this));

        descLayout.setOnClickListener(new ShareClickListener(this));

        reportView.setOnClickListener(new ReportClickListener(this));

        downloadButton
                .setOnClickListener(new DownloadClickListener(this));
        openButton.setOnClickListener(new ActionClickListener(this));
        installView.setOnClickListener(new InstallClickListener(this));
    }

    /**
     * Only when the network is up does it hide the error layout, show the loading layout and call
     * onRefreshComplete; otherwise only the toast appears.
     */
    final void refresh() {
        Utils.showToast("执行了刷新");
        if (NetworkUtils.NetworkIsOk()) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            onRefreshComplete();
        }
    }

    private void onRefreshComplete() {}

    /**
     * Paired with unregisterDownloadListener in onDestroy, so ConfigManager stops calling back
     * once the screen is gone.
     */
    public void registerDownloadListener() {
        ConfigManager.getInstance().addListener(this);
    }

    /**
     * Hands the task to DownLoadServers with this activity as the listener.
     */
    public void startDownload(DownloadTask task) {
        DownLoadServers.getInstance(this).download(task, this);
    }

    /**
     * Maps the task's state number to the button and the progress row. States 0, 2 and 4 reset
     * installFlag to 1 and save it, which re-arms the automatic install that state 3 may run.
     */
    @Override
    public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {

        if (task.id == gameId) {
            switch (task.state) {
                case 1:
                    downloadButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // The bar is reset to 0, so no earlier progress stays on screen while the task
                    // waits.
                    downloadProgress.setProgress(0);
                    progressText.setText("等待");
                    progressIcon.setBackgroundResource(R.drawable.pause_bg);
                    // waiting
                    break;
                case 0:
                    task.installFlag = 1;
                    try {
                        db.saveOrUpdate(task);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Before the details arrive bindData has yet to set the size.
                    if (detail != null) {
                        downloadButton.setText("下载（" + detail.size + "）");
                    }
                    downloadButton.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    downloadButton
                            .setBackgroundResource(R.drawable.corner_green_btn);
                    break;
                case 2:
                    // downloading
                    task.installFlag = 1;
                    try {
                        db.saveOrUpdate(task);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    downloadButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // Rounds to the nearest percent: 512 of 2048 gives 25.0 + 0.5, truncated to
                    // 25, and 335 of 1000 gives 33.5 + 0.5, so 34. The float cast before
                    // multiplying keeps the division from truncating.
                    int progress = (int) ((float) task.currentSize * 100 / task.totalSize + 0.5f);
                    downloadProgress.setProgress(progress);
                    progressText.setText(progress + "%");
                    progressIcon.setBackgroundResource(R.drawable.pause_bg);
                    break;
                case 3:
                    // waiting install
                    progressLayout.setVisibility(View.GONE);
                    downloadButton.setText("安装");
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton
                            .setBackgroundResource(R.drawable.corner_orange_btn);
                    if (task.installFlag == 1) {
                        try {
                            // Automatic install happens only when the AppSetting row with id 1
                            // exists and has installTip 2.
                            AppSetting setting = db.findById(AppSetting.class,
                                    1);
                            if (setting != null && setting.installTip == 2) {
                                // Setting the flag to 2 before installApp makes later state-3
                                // events skip the automatic install until state 0, 2 or 4 saves 1
                                // again.
                                task.installFlag = 2;
                                db.saveOrUpdate(task);
                                installApp(task);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 4:
                    // download failed
                    task.installFlag = 1;
                    try {
                        db.saveOrUpdate(task);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    downloadButton.setText("重试");
                    downloadButton.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    downloadButton
                            .setBackgroundResource(R.drawable.corner_orange_btn);
                    break;
                // Only the button changes here; the progress row keeps whatever visibility the
                // previous state gave it.
                case 5:
                    downloadButton.setText("打开");
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton
                            .setBackgroundResource(R.drawable.corner_orange_btn);
                    break;
                case 6:
                    // Same rounding as state 2, but the text shows the resume label instead of the
                    // percentage, and the icon is left as it was.
                    int progress_ = (int) ((float) task.currentSize * 100 / task.totalSize + 0.5f);
                    downloadButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("继续");
                    downloadProgress.setProgress(progress_);
                    break;
            }
        }
    }

    public void unregisterDownloadListener() {
        ConfigManager.getInstance().removeListener(this);
    }

    /**
     * Unlike start, resume and install, pause passes no listener.
     */
    public void pauseDownload(DownloadTask task) {
        DownLoadServers.getInstance(this).pause(task);
    }

    public void installApp(DownloadTask task) {
        DownLoadServers.getInstance(this).install(task, this);
    }

    public void resumeDownload(DownloadTask task) {
        DownLoadServers.getInstance(this).resume(task, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        Intent intent = getIntent();
        // gameId is 0 when the extra is missing. The request is still sent with that value. The
        // newer screens put the id as a String, the older ones as an int.
        gameId = intent.hasExtra("id") ? Integer.parseInt(String.valueOf(intent.getExtras().get("id"))) : 0;
        JSONObject params = new JSONObject();
        try {
            params.put("game_id", gameId);
            // The request goes out before the title bar and views are set up; the reply comes back
            // through handler.
            HttpUtils.POST(handler,
                    "http://api.portal.example/app.php/Server/get_game_details", params.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rootView = findViewById(R.id.detail_layout);
        manager = TitleBarManager.getInstance();
        manager.init(this);
        manager.showMenuButton();
        manager.showBackButton();
        manager.setTitle("游戏详情");
        manager.setMenuClickListener(new GameDetailsMenuClickListener(this));
        registerDownloadListener();
        // Set here so that state events can save tasks even before bindData runs.
        db = DatabaseHelper.getDbManager();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDownloadListener();
    }

    /**
     * When the screen returns with detail in state 3 or 5, it is passed to
     * Utils.updateInstallState; a null detail or any other state skips the call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (detail != null) {
            if (detail.state == 3
                    || detail.state == 5) {
                Utils.updateInstallState(detail, this);
            }
        }
    }

    /**
     * Inflates the four-item menu under v and hides popup_item1. The constructor already makes it
     * focusable, and the later focus and outside-touch settings on a showing PopupWindow take
     * effect only through update(), which is why update() is called last.
     */
    public void showPopupWindow(View v) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.game_popup_window, null);
        View item1 = view.findViewById(R.id.item1);
        View item2 = view.findViewById(R.id.item2);
        View item3 = view.findViewById(R.id.item3);
        View item4 = view.findViewById(R.id.item4);
        TextView item = (TextView) view.findViewById(R.id.popup_item1);
        item.setVisibility(View.GONE);
        item1.setOnClickListener(new PopupItemClickListener(this));
        item2.setOnClickListener(new PopupShareClickListener(this));
        item3.setOnClickListener(new PopupReportClickListener(this));
        item4.setOnClickListener(new PopupCancelClickListener(this));
        popup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.popup_bg));
        popup.showAsDropDown(v);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
    }

}
