/*
 * Runs the main screen: a four-page ViewPager kept in step with a bottom RadioGroup and the
 * navigation drawer, plus a top bar whose background fades in as a page scrolls. On start it asks
 * for phone and storage permissions on API 23 and above, then posts a version request whose reply
 * aboutHandler parses. That reply decides between a forced update dialog and registering the
 * network receiver. The download-count badge follows DownloadManager through an observer attached
 * in onResume and removed in onPause. The static mActivity ties the static receiver helpers to the
 * current instance.
 */
package com.welrono.guild.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ServiceUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.FileUtil;
import com.welrono.Tools.FileUtils;
import com.welrono.Tools.MakLog;
import com.welrono.Tools.Utils;
import com.welrono.bean.AboutUs;
import com.welrono.bean.AppSetting;
import com.welrono.bean.AppInfo;
import com.welrono.bean.EventBusBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.ClassificationActivit;
import com.welrono.guild.activity.four.DiscountZoneActivity;
import com.welrono.guild.activity.four.SearchActivity;
import com.welrono.guild.activity.four.StartServerActivity;
import com.welrono.guild.adapter.MainPagerAdapter;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.classify.activity.GameRankingActivity;
import com.welrono.guild.manager.DownloadManager;
import com.welrono.guild.manager.DownloadnumObserver;
import com.welrono.guild.manager.TimeService;
import com.welrono.guild.view.NotifyingScrollView;
import com.welrono.guild.view.VersionDialog;
import com.welrono.user_center.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;
import http.NetWorkBroadcast;

import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MainActivity extends BaseFragmentActivity implements DownloadnumObserver {
    /**
     * Set in initView and again in aboutHandler; the static register and unregister helpers do
     * nothing while it is null.
     */
    public static MainActivity mActivity;
    public TextView downloading_count;

    public static RadioButton rb_shop;
    /**
     * Set to 1 only by aboutHandler when the version check returns 1, and never reset in this
     * class; while it is 1 the update dialog is shown instead of the settings path.
     */
    public int ver = 0;
    /**
     * Requested only on API 23 and above; if any of these is denied, the activity finishes.
     */
    private String[] storagePermission = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One static receiver shared by every instance, so register and unregister must come in pairs
     * on the same activity.
     */
    private static NetWorkBroadcast networkBroadcast = new NetWorkBroadcast();
    private RadioGroup radioGroup;
    private ImageView mStatusBar;
    private ViewPager viewPager;
    private MainPagerAdapter viewPagerAdapter;
    private RadioButton rb_home;
    private RadioButton rb_gifts;
    private ImageView imageView_MyInfo;
    private ImageView title_download;
    private TextView textView_Seach;
    private LinearLayout topView;
    private Drawable actionBarbackgroundDrawable;
    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long exitTime;
    private RadioButton rb_information;
    /**
     * Handed out through getOnScrollChangedListener so a NotifyingScrollView can drive the top
     * bar's opacity.
     */
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            MakLog.i("Home.OnScrollChanged", "l : " + l + " t: " + t);
            int headerHeight = topView.getHeight();
            // The scroll offset is clamped to 0..headerHeight and then divided by the height, so
            // the bar is opaque once the page has scrolled by its height. With a height of 200,
            // t=50 gives 63 and t=300 gives 255. Before layout the height is 0, the float result
            // is NaN, and the cast gives alpha 0.
            float ratio = (float) Math.min(Math.max(t, 0), headerHeight) / (headerHeight);
            int newAlpha = (int) (ratio * 255);
            // Changes the alpha of the solid color drawable that initView installs, so it depends
            // on that background being set first.
            topView.getBackground().setAlpha(newAlpha);
        }
    };
    /**
     * Assigned by aboutHandler's no-update branch, where the settings row is read.
     */
    private DbManager db;

    @Override
    public void initView() {
        // The status bar becomes translucent, and mStatusBar is positioned under it by
        // Utils.initActionBarPosition at the end of this method.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.main_guild);
        mActivity = this;
        init();
        // The optional "pos" extra picks the opening page and defaults to 0; init has already
        // checked rb_home, and this then moves the pager on, with onPageSelected checking the
        // matching tab.
        replaceFragment(getIntent().getIntExtra("pos", 0));

        //进入主要模块只需要检查有没有权限即可

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only a grant leads to the version request; a denial shows a toast and finishes, so
            // the activity cannot be used without these permissions.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //请求服务端获取版本更新信息
                    HashMap<String, String> map_check = new HashMap<String, String>();
                    map_check.put("promote_id", new FileUtil().getPromoteId());
                    map_check.put("version", "1");
                    // aboutHandler's case 1 treats msg.obj as the reply text, so any message this
                    // request produces is handled there.
                    HttpCom.POST(aboutHandler, "https://s.guild.example/app.php/Base/about_us", map_check, false);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Utils.TS("未获得读写授权");
                    //不能无权限进入应用
                    finish();
                }
            }, storagePermission);
        } else {
            //请求服务端获取版本更新信息
            HashMap<String, String> map_check = new HashMap<String, String>();
            map_check.put("promote_id", new FileUtil().getPromoteId());
            map_check.put("version", "1");
            HttpCom.POST(aboutHandler, "https://s.guild.example/app.php/Base/about_us", map_check, false);
        }

        // Replaces the layout's background with a solid color and makes it fully transparent; the
        // scroll listener raises the alpha as the page scrolls.
        topView.setBackgroundColor(getResources().getColor(R.color.zi_lan));
        topView.getBackground().setAlpha(0);
        Utils.initActionBarPosition(this, mStatusBar);
    }

    /**
     * Views are looked up before icons and listeners are set up, and rb_home is checked after the
     * group listener is attached, so that check already drives setTabSelection to page 0.
     */
    private void init() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_gifts = (RadioButton) findViewById(R.id.rb_gifts);
        rb_shop = (RadioButton) findViewById(R.id.rb_shop);
        rb_information = (RadioButton) findViewById(R.id.rb_information);
        mStatusBar = (ImageView) findViewById(R.id.main_status_bar);
        imageView_MyInfo = (ImageView) findViewById(R.id.my_info);
        textView_Seach = (TextView) findViewById(R.id.search_text);
        downloading_count = (TextView) findViewById(R.id.downloading_count);
        title_download = (ImageView) findViewById(R.id.title_download);
        topView = (LinearLayout) findViewById(R.id.top_tabbar_group);
        setTabIcons();
        viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 5 is more than the four pages, so no page is ever destroyed when the user
        // moves away from it.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_home.setChecked(true);
        imageView_MyInfo.setOnClickListener(onClickListener);
        title_download.setOnClickListener(onClickListener);
        textView_Seach.setOnClickListener(onClickListener);
    }

    public NotifyingScrollView.OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    /**
     * Every icon is given 20dp square bounds because setCompoundDrawables uses the bounds as
     * given; each icon goes in the top slot above the tab text.
     */
    private void setTabIcons() {
        // 设置TabIcon
        int size = Utils.dipToPx(this, 20);
        Drawable tab_home = getResources().getDrawable(
                R.drawable.tab_home_btn);
        tab_home.setBounds(0, 0, size, size);
        rb_home.setCompoundDrawables(null, tab_home, null, null);

        Drawable tab_gift = getResources().getDrawable(
                R.drawable.tab_gift_btn);
        tab_gift.setBounds(0, 0, size, size);
        rb_gifts.setCompoundDrawables(null, tab_gift, null, null);

        Drawable tab_shop = getResources().getDrawable(
                R.drawable.tab_shop_btn);
        tab_shop.setBounds(0, 0, size, size);
        rb_shop.setCompoundDrawables(null, tab_shop, null, null);
        Drawable tab_information_btn = getResources().getDrawable(
                R.drawable.tab_information_btn);
        tab_information_btn.setBounds(0, 0, size, size);
        rb_information.setCompoundDrawables(null, tab_information_btn, null, null);
    }

    /**
     * In init only my_info, title_download and search_text get this listener; the other cases
     * apply to any other view that is given it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Prepared for GameRankingActivity but launched only by the three relativeLayout
            // cases, which pass type 2, 1 or 3.
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, GameRankingActivity.class);

            switch (v.getId()) {
                case R.id.zhekou:
                    startActivity(new Intent(MainActivity.this, DiscountZoneActivity.class));
                    break;
                case R.id.yaoqing:
                    startActivity(new Intent(MainActivity.this, ShareActivity.class));
                    break;
                case R.id.chongzhi:
                    // Without a logged-in user this opens LoginActivity; otherwise the user's id,
                    // as a string, and phone go to ChongActivity.
                    if (Utils.getLoginUser() == null) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this, ChongActivity.class).putExtra("id", "" + Utils.getLoginUser().id).putExtra("phone", Utils.getLoginUser().phone));
                    }
                    break;
                case R.id.center_fenlei:
                    startActivity(new Intent(MainActivity.this, ClassificationActivit.class));
                    break;
                case R.id.center_pai_hang:
                    startActivity(new Intent(MainActivity.this, GameRankingActivity.class));
                    break;
                case R.id.center_kai_fu:
                    startActivity(new Intent(MainActivity.this, StartServerActivity.class));
                    break;
                case R.id.relativeLayout_to_hot:
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case R.id.relativeLayout_to_jinpin:
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.relativeLayout_to_yuijian:
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                case R.id.my_info:
                    openDrawer();
                    break;
                case R.id.title_download:
                    startActivity(new Intent(MainActivity.this, DownloadManagerActivity.class));
                    break;
                case R.id.search_text:
                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                    break;
            }
        }
    };


    /**
     * A tab tap goes to setTabSelection, which moves the pager. onPageSelected then re-checks the
     * same button. That adds no further callback, because checking a button that is already
     * checked does not notify the group.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setTabSelection(checkedId);
        }
    };

    /**
     * Keeps the radio tabs and the drawer in step when the user swipes. Moving to the current page
     * again does not call onPageSelected, so the sync with the tabs does not loop.
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rb_home.setChecked(true);
                    break;
                case 1:
                    rb_gifts.setChecked(true);
                    break;
                case 2:
                    rb_shop.setChecked(true);
                    break;
                case 3:
                    rb_information.setChecked(true);
                    break;
                default:
                    break;
            }
            // Runs for swipes and programmatic moves too, so the drawer also follows pages not
            // picked through a tab.
            navCheckItem(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Maps each tab id to page 0 to 3 with animation; any other id is ignored.
     */
    private void setTabSelection(int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                viewPager.setCurrentItem(0, true);
                navCheckItem(0);
                break;
            case R.id.rb_gifts:
                viewPager.setCurrentItem(1, true);
                navCheckItem(1);
                break;
            case R.id.rb_shop:
                viewPager.setCurrentItem(2, true);
                navCheckItem(2);
                break;
            case R.id.rb_information:
                viewPager.setCurrentItem(3, true);
                navCheckItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the drawer item for the page; it does nothing when the base class has no navigation
     * view or the position is outside 0 to 3.
     */
    private void navCheckItem(int position) {
        if (getNavView() != null) {
            switch (position) {
                case 0:
                    getNavView().setCheckedItem(R.id.nav_home);
                    break;
                case 1:
                    getNavView().setCheckedItem(R.id.nav_game);
                    break;
                case 2:
                    getNavView().setCheckedItem(R.id.nav_shop);
                    break;
                case 3:
                    getNavView().setCheckedItem(R.id.nav_news);
                    break;
                default:
                    break;

            }

        }
    }


    /**
     * Double back press to exit. With exitTime 0, a press at 10000 ms gives a difference over
     * 2000, so it prompts, pauses every active download and sets exitTime to 10000. A press at
     * 11500 gives 1500 and exits. A press at 13000 gives 3000, which prompts again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Utils.TS("再按一次退出程序！");
                List<AppInfo> downloadingApps = DownloadManager.getDownloadingAppList();
                if (downloadingApps != null) {
                    for (int i = 0; i < downloadingApps.size(); i++) {
                        AppInfo appInfo = downloadingApps.get(i);
                        DownloadManager.getInstance().pause(appInfo);
                    }
                }
                exitTime = System.currentTimeMillis();
            } else {
                // Services are looked up by the class names held in HttpCom and stopped only if
                // running.
                if (ServiceUtils.isServiceRunning(this, HttpCom.DownServer)) {
                    ServiceUtils.stopService(this, DownloadManager.class);
                }

                if (ServiceUtils.isServiceRunning(this, HttpCom.TimeServer)) {//时间服务
                    ServiceUtils.stopService(this, TimeService.class);
                }
                finish();
                // After finish the whole process is ended, not only this activity.
                System.exit(0);
            }

            return true;
        }
        // Other keys and key-up events go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void replaceFragment(int position) {
        // Animates to the page; onPageSelected then updates the tab and the drawer.
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 注册网络变化广播接收器
     */
    public static void registerNetworkReceiver() {
        // Registered only from aboutHandler when the stored network-state setting is 2.
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (null != mActivity) {
            mActivity.registerReceiver(networkBroadcast, mFilter);
        }
    }

    /**
     * 注销网络变化广播接收器
     */
    public static void unRegisterNetworkReceiver() {
        if (null != mActivity) {
            try {
                // Runs from every onDestroy, so the catch covers the case where the receiver was
                // never registered.
                mActivity.unregisterReceiver(networkBroadcast);
            } catch (IllegalArgumentException e) {
                // 没有注册过（设置里没打开网络状态提示）
            }
        }
    }

    /**
     * Registered from onResume and unregistered only in onDestroy, so events still arrive while
     * the activity is paused; only what == 1 is acted on.
     */
    @Subscribe
    public void getEventBus(EventBusBean eventbusbean) {
        switch (eventbusbean.what) {
            case 1:
                // The subscriber may run off the main thread, so the page change is posted through
                // shopPageHandler instead of touching the ViewPager here.
                shopPageHandler.sendEmptyMessage(1);
                break;
            default:
                break;

        }
    }

    @SuppressLint("HandlerLeak")
    Handler shopPageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                viewPager.setCurrentItem(2, false);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler aboutHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        AboutUs aboutUs = HttpUtils.DNSAboutUs(msg.obj.toString());
                        // A null reply is mapped to 0 so that it falls through every case below.
                        int result = aboutUs == null ? 0 : Utils.verison_update(aboutUs.version_hao,
                                aboutUs.versionUrl);
                        switch (result) {
                            case 1://版本高应更新
                                ver = 1;
                                break;
                            case 3:
                                ToastUtil.showToast("后台版本号格式填写有误");
                                break;
                            case 4:
                                ToastUtil.showToast("服务端版本小于本地版本");
                                break;
                        }
                        if (aboutUs != null) {
                            // A fixed id of 2 makes saveOrUpdate overwrite the same row on each
                            // start instead of adding rows.
                            aboutUs.id = 2;
                            DbManager db = DatabaseHelper.getDbManager();
                            db.saveOrUpdate(aboutUs);
                        }
                        Log.e("ver的值", ver + "");
                        //先检查版本
                        if (ver == 1) {// 1:有新版本
                            // The dialog cannot be cancelled, and this branch skips the settings
                            // path, so the network receiver is not registered while an update is
                            // pending.
                            VersionDialog versionDialog = new VersionDialog(MainActivity.this, R.style.loading_dialog);
                            versionDialog.setCancelable(false);
                            versionDialog.show();
                        } else {
                            FileUtils.verifyStoragePermissions(MainActivity.this);
                            mActivity = MainActivity.this;
                            db = DatabaseHelper.getDbManager();
                            try {
                                // Only settings row 1 with netState 2 turns on the network
                                // receiver; a missing row or any other value leaves it off.
                                AppSetting inof = db.findById(AppSetting.class, 1);
                                if (inof != null) {
                                    if (inof.netState == 2) {
                                        registerNetworkReceiver();
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because registering the same subscriber twice with EventBus fails,
        // and onResume runs many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The observer is attached only while resumed, so the count is read at once to catch
        // changes made while paused. For example, 3 active downloads shows "3", and 0 hides the
        // badge and clears its text.
        DownloadManager.getInstance().addnumObserver(this);
        int num = DownloadManager.getInstance().getNum();
        if (num == 0) {
            downloading_count.setVisibility(View.GONE);
            downloading_count.setText("");
        } else {
            downloading_count.setVisibility(View.VISIBLE);
            downloading_count.setText(num + "");
        }
    }

    @Override
    protected void onPause() {
        // Detached before the base pause so no count update reaches a paused screen.
        DownloadManager.getInstance().deletenumObserver(this);
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing animation to every finish, including the permission-denied path and
        // the back-press exit.
        overridePendingTransition(R.anim.close_left_in,
                R.anim.close_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unRegisterNetworkReceiver();
    }

    @Override
    public void onDownloadnumChanged(int num) {
        if (num == 0) {
            downloading_count.setVisibility(View.GONE);
        } else {
            downloading_count.setVisibility(View.VISIBLE);
            downloading_count.setText(num + "");
        }
    }
}
