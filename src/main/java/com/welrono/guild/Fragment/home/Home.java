/*
 * Builds the home screen: a banner slider plus three game lists, each filled by its own POST
 * request whose reply arrives on its own Handler. onCreateView inflates or reuses the layout and
 * wires clicks in initViews. It then sends the slider request and three rank-list requests with
 * recommend 1, 2 and 3. Each list handler parses the JSON with Gson, turns rows into AppInfo,
 * stores them in its listGameInfos field, hands them to its adapter and resizes the ListView; item
 * clicks read that field back by position. onResume and onPause drive the three adapters'
 * start/State and delete calls.
 */
package com.welrono.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.ErrorCodeUtils;
import com.welrono.Tools.GlideImageLoader;
import com.welrono.Tools.Utils;
import com.welrono.bean.AppInfo;
import com.welrono.bean.GameHotBean;
import com.welrono.bean.GameJingPinBean;
import com.welrono.bean.GameNewBean;
import com.welrono.bean.TopTuBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.MainActivity;
import com.welrono.guild.activity.ChongActivity;
import com.welrono.guild.activity.four.ClassificationActivit;
import com.welrono.guild.activity.four.DiscountZoneActivity;
import com.welrono.guild.activity.DownloadManagerActivity;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.user_center.LoginActivity;
import com.welrono.guild.activity.ShareActivity;
import com.welrono.guild.classify.activity.GameRankingActivity;
import com.welrono.guild.activity.four.SearchActivity;
import com.welrono.guild.activity.four.StartServerActivity;
import com.welrono.guild.activity.four.WebGuanWangActivity;
import com.welrono.guild.adapter.HomeGameAdapter;
import com.welrono.guild.view.NotifyingScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by MainActivity, because initViews casts getActivity() to it to fetch the scroll
 * listener.
 */
public class Home extends Fragment {
    /**
     * The inflated layout is kept across onCreateView calls, so the same view tree is reused when
     * the fragment's view is created again.
     */
    private View rootView;
    private ListView listView_Hot;
    private ListView listView_Boutique;
    private ListView listView_New;

    private HomeGameAdapter homeGameAdapter_hot;
    private HomeGameAdapter homeGameAdapter_jp;
    private HomeGameAdapter homeGameAdapter_new;

    /**
     * Rows last received for each list. The matching handler replaces each one wholesale, and the
     * item click listeners read it by position, so it must stay in step with what the adapter
     * shows.
     */
    private List<AppInfo> listGameInfos_hot;
    private List<AppInfo> listGameInfos_jp;
    private List<AppInfo> listGameInfos_new;



    private Banner banner;
    private ImageView yaoqing;
    private ImageView zhekou;
    private LinearLayout linnearLayout_chongzhi;
    private LinearLayout linnearLayout_fenlei;
    private LinearLayout linnearLayout_ph;
    private LinearLayout linnearLayout_kaifu;
    private RelativeLayout relativeLayout_hot;
    private RelativeLayout relativeLayout_new;
    private RelativeLayout relativeLayout_boutique;
    private NotifyingScrollView scrollView;
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        }

    };
    private Drawable actionBarbackgroundDrawable;
    /**
     * The last slider reply is held in a field because the banner click listener looks up title
     * and url in it after the handler has returned.
     */
    private TopTuBean topTuBean;
    private final String TAG = "HomeFragment";

    /**
     * Replaces the scroll listener that initViews took from MainActivity; does nothing until
     * initViews has found the scroll view.
     */
    public void setOnScrollChangedListener(NotifyingScrollView.OnScrollChangedListener sc) {
        if (scrollView != null) {
            scrollView.setOnScrollChangedListener(sc);
        }
    }

    /**
     * One listener shared by all shortcut buttons and section headers, dispatched on the clicked
     * view's id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pre-targeted at GameRankingActivity. Only the three section-header cases use it,
            // each adding a type equal to the recommend value initList sends for that list: hot 2,
            // jinpin 1, yuijian 3 (the new list).
            Intent intent = new Intent();
            intent.setClass(getActivity(), GameRankingActivity.class);
            switch (v.getId()) {
                case R.id.zhekou:
                    startActivity(new Intent(getActivity(), DiscountZoneActivity.class));
                    break;
                case R.id.yaoqing:
                    startActivity(new Intent(getActivity(), ShareActivity.class));
                    break;
                case R.id.chongzhi:
                    // With no logged-in user the recharge shortcut opens login instead. Otherwise
                    // the id is sent as a string built by concatenation, so id 42 becomes "42",
                    // along with the phone.
                    if (Utils.getLoginUser() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ChongActivity.class).putExtra("id", "" + Utils.getLoginUser().id).putExtra("phone", Utils.getLoginUser().phone));
                    }
                    break;
                case R.id.center_fenlei:
                    startActivity(new Intent(getActivity(), ClassificationActivit.class));
                    break;
                case R.id.center_pai_hang:
                    startActivity(new Intent(getActivity(), GameRankingActivity.class));
                    break;
                case R.id.center_kai_fu:
                    startActivity(new Intent(getActivity(), StartServerActivity.class));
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
                case R.id.title_download:
                    startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
                    break;
                case R.id.search_text:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Handler() binds to the looper of the thread that builds the fragment, so handleMessage runs
     * there and may touch views. Only what 1 is handled; its obj is read as JSON text.
     */
    @SuppressLint("HandlerLeak")
    Handler hotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    try {
                        Log.e("HomeFragment热门游戏列表返回数据：", msg.obj.toString());
                        // Any parse or conversion failure lands in the catch below and is only
                        // logged. An example is a non-numeric id or download count reaching
                        // Integer.valueOf.
                        GameHotBean hotBean = new Gson().fromJson(msg.obj.toString(), GameHotBean.class);
                        // A new list is made for each reply, so a repeated reply replaces the rows
                        // rather than appending to them.
                        listGameInfos_hot = new ArrayList<>();
                        // 200 counts as success. Any other code is turned into a message by
                        // ErrorCodeUtils and shown as a toast, and the adapter is not given new
                        // rows.
                        if (hotBean.getCode() == 200) {
                            for (int i = 0; i < hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                // The score is narrowed to float for the rating field.
                                appInfo.rating = (float) hotBean.getData().get(i).getGame_score();
                                appInfo.size = hotBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.packname = hotBean.getData().get(i).getPack_name();
                                appInfo.icon = hotBean.getData().get(i).getIcon();
                                appInfo.fanli = hotBean.getData().get(i).getRatio();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.canDownload = hotBean.getData().get(i).getXia_status();
                                listGameInfos_hot.add(appInfo);
                            }
                            // The adapter is given listGameInfos_hot, the same list the hot click
                            // listener indexes by position.
                            homeGameAdapter_hot.setData(listGameInfos_hot);
                            homeGameAdapter_hot.notifyDataSetChanged();

                            // Height is recomputed only after the rows are in place; the earlier
                            // sizing in initViews ran while the adapter was empty.
                            MCUtils.calculateListViewHeight(listView_Hot);

                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(hotBean.getCode()));

                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment热门游戏数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Same flow as hotHandler for the recommend 1 reply, feeding homeGameAdapter_jp and
     * listView_Boutique.
     */
    @SuppressLint("HandlerLeak")
    Handler jpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment精品推荐列表返回数据：", msg.obj.toString());
                        GameJingPinBean jingpinBean = new Gson().fromJson(msg.obj.toString(), GameJingPinBean.class);
                        listGameInfos_jp = new ArrayList<>();
                        if (jingpinBean.getCode() == 200) {
                            for (int i = 0; i < jingpinBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(jingpinBean.getData().get(i).getId());
                                appInfo.name = jingpinBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) jingpinBean.getData().get(i).getGame_score();
                                appInfo.size = jingpinBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(jingpinBean.getData().get(i).getDow_num());
                                appInfo.packname = jingpinBean.getData().get(i).getPack_name();
                                appInfo.icon = jingpinBean.getData().get(i).getIcon();
                                appInfo.fanli = jingpinBean.getData().get(i).getRatio();
                                appInfo.features = jingpinBean.getData().get(i).getFeatures();
                                appInfo.canDownload = jingpinBean.getData().get(i).getXia_status();
                                listGameInfos_jp.add(appInfo);
                            }
                            homeGameAdapter_jp.setData(listGameInfos_jp);
                            homeGameAdapter_jp.notifyDataSetChanged();

                            MCUtils.calculateListViewHeight(listView_Boutique);
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(jingpinBean.getCode()));

                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment精品推荐数据异常：", e.toString());
                    }

                    break;
            }
        }
    };

    /**
     * Same flow as hotHandler for the recommend 3 reply, feeding homeGameAdapter_new and
     * listView_New.
     */
    @SuppressLint("HandlerLeak")
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment最新游戏列表返回数据：", msg.obj.toString());
                        GameNewBean newBean = new Gson().fromJson(msg.obj.toString(), GameNewBean.class);
                        listGameInfos_new = new ArrayList<>();
                        if (newBean.getCode() == 200) {
                            for (int i = 0; i < newBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                appInfo.name = newBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) newBean.getData().get(i).getGame_score();
                                appInfo.size = newBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                appInfo.packname = newBean.getData().get(i).getPack_name();
                                appInfo.icon = newBean.getData().get(i).getIcon();
                                appInfo.fanli = newBean.getData().get(i).getRatio();
                                appInfo.features = newBean.getData().get(i).getFeatures();
                                appInfo.canDownload = newBean.getData().get(i).getXia_status();
                                listGameInfos_new.add(appInfo);
                            }
                            homeGameAdapter_new.setData(listGameInfos_new);
                            homeGameAdapter_new.notifyDataSetChanged();

                            MCUtils.calculateListViewHeight(listView_New);
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(newBean.getCode()));

                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment最新游戏数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Handles the slider reply; unlike the list handlers it also reacts to what 2 with a toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment请求轮播图返回的数据", msg.obj.toString());
                        topTuBean = new Gson().fromJson(msg.obj.toString(), TopTuBean.class);
                        if (topTuBean.getCode() == 200) {
                            // URLs are added in data order, so a banner position indexes the same
                            // entry in topTuBean's data list.
                            ArrayList<String> imageUrls = new ArrayList<>();

                            for (int i = 0; i < topTuBean.getData().size(); i++) {
                                imageUrls.add(topTuBean.getData().get(i).getData());
                            }
                            // Looks up the slide through the topTuBean field at click time and
                            // opens WebGuanWangActivity with that entry's title and url.
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int i) {


                                    Intent intent = new Intent(getActivity(), WebGuanWangActivity.class);

                                    intent.putExtra("name", topTuBean.getData().get(i).getTitle());
                                    intent.putExtra("url", topTuBean.getData().get(i).getUrl());

                                    getActivity().startActivity(intent);
                                }
                            });

                            // start() comes last, after the listener, loader and image list are in
                            // place.
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(imageUrls);
                            banner.start();
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(topTuBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment轮播图返回的数据异常", e.toString());
                    }

                    break;
                // Only this handler reacts to what 2; the three list handlers ignore it, so a
                // failed list request shows no message.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
    /**
     * position indexes listGameInfos_hot directly, and the game id goes to GameDetailsActivity as
     * a string extra.
     */
    AdapterView.OnItemClickListener onItemClickListener_hot = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_hot.get(position).id);
            intent.setClass(getActivity(), GameDetailsActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Same as the hot listener, reading listGameInfos_new.
     */
    AdapterView.OnItemClickListener onItemClickListener_new = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_new.get(position).id);
            intent.setClass(getActivity(), GameDetailsActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Same as the hot listener, reading listGameInfos_jp.
     */
    AdapterView.OnItemClickListener onItemClickListener_jp = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + listGameInfos_jp.get(position).id);
            intent.setClass(getActivity(), GameDetailsActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated only once; later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


        // Runs on every onCreateView, even with a reused rootView. Adapters are therefore rebuilt
        // and all four requests sent again each time the view is created.
        initViews(rootView);
        // The slider and list requests are independent; their replies may arrive in any order, and
        // each touches only its own views.
        initLunBo();
        initList(1);
        initList(2);
        initList(3);
        return rootView;
    }

    /**
     * Must run before any request is sent, since the handlers write into the adapters and views
     * found here. Each list gets a fresh HomeGameAdapter, then click and scroll listeners are
     * attached.
     */
    private void initViews(View v) {
        listView_Hot = (ListView) v.findViewById(R.id.listView_hot);
        listView_New = (ListView) v.findViewById(R.id.listView_New);
        listView_Boutique = (ListView) v.findViewById(R.id.listView_jingpin);
        homeGameAdapter_hot = new HomeGameAdapter(getActivity());
        listView_Hot.setAdapter(homeGameAdapter_hot);
        homeGameAdapter_new = new HomeGameAdapter(getActivity());
        listView_New.setAdapter(homeGameAdapter_new);
        homeGameAdapter_jp = new HomeGameAdapter(getActivity());
        listView_Boutique.setAdapter(homeGameAdapter_jp);


        // Sized while the adapters are still empty; each handler recomputes the height once rows
        // arrive.
        Utils.setListViewHeightBasedOnChildren(listView_Hot);
        Utils.setListViewHeightBasedOnChildren(listView_New);
        Utils.setListViewHeightBasedOnChildren(listView_Boutique);



        scrollView = (NotifyingScrollView) v.findViewById(R.id.scrollView_home);
        // mutate() gives this drawable its own state, so setting alpha 0 (fully transparent) does
        // not change other users of the same colour resource.
        actionBarbackgroundDrawable = getResources().getDrawable(R.color.zi_lan).mutate();
        actionBarbackgroundDrawable.setAlpha(0);




        banner = (Banner) v.findViewById(R.id.banner);
        yaoqing = (ImageView) v.findViewById(R.id.yaoqing);
        zhekou = (ImageView) v.findViewById(R.id.zhekou);
        linnearLayout_chongzhi = (LinearLayout) v.findViewById(R.id.chongzhi);
        linnearLayout_fenlei = (LinearLayout) v.findViewById(R.id.center_fenlei);
        linnearLayout_ph = (LinearLayout) v.findViewById(R.id.center_pai_hang);
        linnearLayout_kaifu = (LinearLayout) v.findViewById(R.id.center_kai_fu);
        relativeLayout_hot = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_hot);
        relativeLayout_boutique = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_jinpin);
        relativeLayout_new = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_yuijian);

        listView_Boutique.setOnItemClickListener(onItemClickListener_jp);
        listView_New.setOnItemClickListener(onItemClickListener_new);
        listView_Hot.setOnItemClickListener(onItemClickListener_hot);


        relativeLayout_new.setOnClickListener(onClickListener);
        relativeLayout_boutique.setOnClickListener(onClickListener);
        relativeLayout_hot.setOnClickListener(onClickListener);
        yaoqing.setOnClickListener(onClickListener);
        zhekou.setOnClickListener(onClickListener);

        // The three lists are made non-focusable so they do not take focus inside the scroll view.
        listView_Hot.setFocusable(false);
        listView_Boutique.setFocusable(false);
        listView_New.setFocusable(false);

        // Casts the host to MainActivity; any other host activity makes this line throw
        // ClassCastException.
        scrollView.setOnScrollChangedListener(((MainActivity) getActivity()).getOnScrollChangedListener());
        linnearLayout_chongzhi.setOnClickListener(onClickListener);
        linnearLayout_fenlei.setOnClickListener(onClickListener);
        linnearLayout_ph.setOnClickListener(onClickListener);
        linnearLayout_kaifu.setOnClickListener(onClickListener);


    }

    /**
     * Sends the rank-list POST with recommend and version 1, and picks the reply handler by
     * recommend. For example, initList(2) sends recommend=2 and routes the reply to hotHandler.
     * Values other than 1 to 3 build the map but send nothing.
     */
    private void initList(int recommend) {

        Map<String, String> map = new HashMap<>();
        map.put("recommend", recommend + "");
        map.put("version", "1");
        switch (recommend) {
            case 1://精品推荐
                HttpCom.POST(jpHandler, "http://s.guild.example/app.php/game/get_game_rank_lists", map, false);
                break;
            case 2://热门推荐
                HttpCom.POST(hotHandler, "http://s.guild.example/app.php/game/get_game_rank_lists", map, false);
                break;
            case 3://最新游戏
                HttpCom.POST(newHandler, "http://s.guild.example/app.php/game/get_game_rank_lists", map, false);
                break;

        }
        //1.是精品推荐列表，recommend为1
        //2.为热门游戏列表，recommend为2
        //3.为最新游戏列表，recommend为3
    }

    /**
     * Requests the slider entries with an empty parameter map; the reply goes to handler.
     */
    private void initLunBo() {
        Map<String, String> map = new HashMap<>();
        HttpCom.POST(handler, "http://s.guild.example/app.php/Adv/get_slider", map, false);
    }

    /**
     * Calls start() then State() on each adapter that exists. The adapters are null only if
     * onCreateView has not run yet.
     */
    @Override
    public void onResume() {
        if (homeGameAdapter_hot != null) {
            homeGameAdapter_hot.start();
            homeGameAdapter_hot.State();
        }
        if (homeGameAdapter_new != null) {
            homeGameAdapter_new.start();
            homeGameAdapter_new.State();
        }
        if (homeGameAdapter_jp != null) {
            homeGameAdapter_jp.start();
            homeGameAdapter_jp.State();
        }
        super.onResume();
    }

    /**
     * Calls delete() on each adapter before the superclass pause, pairing with the start() and
     * State() calls made in onResume.
     */
    @Override
    public void onPause() {
        if (homeGameAdapter_jp != null) {
            homeGameAdapter_jp.delete();
        }
        if (homeGameAdapter_new != null) {
            homeGameAdapter_new.delete();
        }
        if (homeGameAdapter_hot != null) {
            homeGameAdapter_hot.delete();
        }

        super.onPause();
    }


}
