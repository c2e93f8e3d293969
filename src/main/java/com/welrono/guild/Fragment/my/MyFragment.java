/*
 * The "My" page. onResume checks for a logged-in user each time the page shows, switches between
 * the logged-out and logged-in header, and for a logged-in user asks the server for fresh user
 * info. The reply arrives at handler and updates the nickname and coins. The sign-in button posts
 * the token to the sign URL, and signHandler toasts the points earned. Grid cells open pages by
 * position through two parallel arrays. Both requests send only the user's token, built by
 * token().
 */
package com.welrono.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guid.set.SetActivity;
import com.welrono.guild.R;
import com.welrono.guild.activity.AbouttAsActivity;
import com.welrono.guild.activity.ActiveCodeActivity;
import com.welrono.guild.activity.DownloadManagerActivity;
import com.welrono.guild.activity.FeedBack;
import com.welrono.guild.activity.four.EditActivity;
import com.welrono.guild.my.MyGridView;
import com.welrono.guild.view.WaveView;
import com.welrono.user_center.LoginActivity;
import com.welrono.user_center.MyCollect;
import com.welrono.user_center.MyGame;
import com.welrono.user_center.MyPackage;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首页的“我的”页：没登录时是登录入口，登录后显示头像、昵称与平台币；签到、设置、个人资料，
 * 格子里的各项打开个人的各页
 */
public class MyFragment extends Fragment {
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.qiandao)
    LinearLayout qiandao;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.touxiang)
    LinearLayout touxiang;
    /**
     * Shown only when no user is logged in; tapping it opens LoginActivity.
     */
    @BindView(R.id.weidenglu)
    RelativeLayout weidenglu;
    /**
     * Shown only when a user is logged in; onResume sets its visibility opposite to weidenglu's.
     */
    @BindView(R.id.yidenglu)
    RelativeLayout yidenglu;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.me_core)
    LinearLayout meCore;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;

    /**
     * NAMES and PAGES are parallel: grid position i shows NAMES[i] and opens PAGES[i], so entries
     * must be added or reordered in both together. For example, position 2 shows 我的礼包 and opens
     * MyPackage.
     */
    private static final String[] NAMES = {"我的游戏", "我的收藏", "我的礼包", "下载管理", "激活码", "意见反馈", "关于我们"};
    private static final Class<?>[] PAGES = {MyGame.class, MyCollect.class, MyPackage.class,
            DownloadManagerActivity.class, ActiveCodeActivity.class, FeedBack.class, AbouttAsActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou);
        // simple_list_item_1 shows each name as a single plain text line.
        gridview.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, NAMES));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into PAGES, so the grid can never hold more cells
                // than PAGES has entries.
                startActivity(new Intent(getActivity(), PAGES[position]));
            }
        });
        return inflate;
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, for example after LoginActivity closes, so the header
        // follows the current login state without rebuilding the view.
        super.onResume();
        UserInfo user = Utils.getLoginUser();
        weidenglu.setVisibility(user == null ? View.VISIBLE : View.GONE);
        yidenglu.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user != null) {
            // The cached nickname shows at once; the network reply then overwrites it and adds the
            // coin count.
            nickName.setText(user.nickname);
            HttpCom.POST(handler, HttpCom.UserInfoUrl, token(user), false);
        }
    }

    /**
     * Builds a request body holding only the token; both the user info request and the sign-in
     * request use it.
     */
    private static HashMap<String, String> token(UserInfo user) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", user.token);
        return map;
    }

    /** 用户信息：昵称与平台币 */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is parsed. A failed request, or a null result from DNSUser, leaves the
            // header as it was.
            UserInfo user = msg.what == 1 ? HttpUtils.DNSUser(msg.obj.toString()) : null;
            if (user != null) {
                nickName.setText(user.nickname);
                ptb.setText("平台币：" + user.coin);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler signHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject reply = Utils.okReply(msg);
            if (reply != null) {
                // The points come from the "point" field inside the reply's data object.
                Utils.TS("签到成功，积分+" + reply.optJSONObject("data").optInt("point"));
            }
        }
    };

    @OnClick({R.id.qiandao, R.id.setting, R.id.weidenglu, R.id.me_core})
    public void onClick(View view) {
        // Login is read again on every click, because it can change between onResume and the tap.
        UserInfo user = Utils.getLoginUser();
        switch (view.getId()) {
            case R.id.qiandao:
                // Sign-in needs a token, so a logged-out user is sent to the login page instead.
                if (user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    HttpCom.POST(signHandler, HttpCom.SignURL, token(user), false);
                }
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.weidenglu:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.me_core:
                startActivity(new Intent(getActivity(), EditActivity.class));
                break;
        }
    }
}
