/*
 * Shows a paged, pull-to-refresh grid of shop items and the logged-in user's jifen balance.
 * onCreateView binds the views, sets up the adapter and SpringView, then requests page 1. Refresh
 * and load-more fetch pages through HttpCom.POST. Their responses arrive on separate Handlers,
 * which append to the shared informationBeen list and push it to ShopAdapter. onResume refetches
 * user info for the balance, and the two header buttons open exchange screens or the login screen.
 */
package com.welrono.guild.Fragment.shop;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.welrono.Tools.Utils;
import com.welrono.bean.ShopBean;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.DHPTBActivity;
import com.welrono.user_center.LoginActivity;
import com.welrono.guild.activity.four.MyDHJLActivity;
import com.welrono.guild.activity.four.ShopDetActivity;
import com.welrono.guild.adapter.ShopAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends Fragment {
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.duihuanptb)
    TextView duihuanptb;
    @BindView(R.id.dhjl)
    RelativeLayout dhjl;
    @BindView(R.id.data)
    GridView data;
    @BindView(R.id.springview)
    SpringView springview;

    private ShopAdapter shopAdapter;

    /**
     * Page number of the latest page request. initdata resets it to 1 and onLoadMord advances it,
     * so each load-more asks for limit + 1.
     */
    public int limit = 1;
    /**
     * All items loaded so far across pages. It is cleared on refresh, appended by both response
     * handlers and handed to the adapter as a whole.
     */
    ArrayList<ShopBean> informationBeen = new ArrayList<ShopBean>();

    /**
     * Pull-down restarts from page 1; pull-up asks for the page after limit.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        public void onRefresh() {
            //刷新
            initdata(1);
        }

        @Override
        public void onLoadmore() {
            //加载更多
            onLoadMord();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shop, null);
        // The @BindView fields are only assigned here, so this has to come before tou1 and data
        // are used.
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou1);
        data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, and the item id goes to
                // ShopDetActivity as a string extra named id.
                ArrayList<ShopBean> list = shopAdapter.getList();
                Intent intent = new Intent();
                intent.putExtra("id", "" + list.get(i).id);
                intent.setClass(getActivity(), ShopDetActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // This creates shopAdapter, so it must precede initdata: the response handler calls
        // shopAdapter.setList on it.
        initSpringViewStyle();
        initdata(1);

        return inflate;
    }

    /**
     * The list is cleared at once, before any response arrives, and limit is reset to 1 whatever p
     * is; p alone is sent as the page parameter.
     */
    private void initdata(int p) {
        limit = 1;
        informationBeen.clear();
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", p + "");
        HttpCom.POST(vhandler, "http://api.example/app.php/PointShop/get_lists", map, false);

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For what 1, obj holds the user-info response; a null parse shows the ----
                    // placeholder.
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        jifen.setText(userInfo.jifen);
                    } else {
                        jifen.setText("----");
                    }
                    break;
                default:
                    break;
            }
        }

    };
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh and load animations are finished first, for every message type, so a
            // non-success message still ends the spinner.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
                    if (shopBeen != null) {
                        informationBeen.addAll(shopBeen);
                        shopAdapter.setList(informationBeen);
                    } else {
                        // With nothing parsed, the adapter still gets the list that initdata
                        // cleared, so the grid shows empty.
                        shopAdapter.setList(informationBeen);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void initSpringViewStyle() {
        shopAdapter = new ShopAdapter(getActivity());
        data.setAdapter(shopAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
    }

    @OnClick({R.id.duihuanptb, R.id.dhjl})
    public void onClick(View view) {
        // Both buttons need a logged-in user; when getLoginUser gives null, LoginActivity opens
        // instead of DHPTBActivity or MyDHJLActivity.
        UserInfo loginUser = Utils.getLoginUser();
        switch (view.getId()) {
            case R.id.duihuanptb:
                if (loginUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DHPTBActivity.class));
                }

                break;
            case R.id.dhjl:
                if (loginUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyDHJLActivity.class));
                }
                break;
        }
    }

    /**
     * 加载更多
     */
    private void onLoadMord() {

        // limit is advanced before the response comes back. For example, 1 becomes 2 and page 2 is
        // requested.
        limit = limit + 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", limit + "");
        HttpCom.POST(mhandler, "http://api.example/app.php/PointShop/get_lists", map, false);


    }

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
                    if (shopBeen != null) {
                        informationBeen.addAll(shopBeen);
                        shopAdapter.setList(informationBeen);
                    } else {
                        // A null parse is treated as the end of the data: only a toast appears,
                        // and the loaded items stay as they are.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Rolls limit back, for example from 3 to 2, so the next pull-up requests the
                    // same page again.
                    limit = limit - 1;
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        UserInfo loginUser = Utils.getLoginUser();
        // This runs on every resume, so the balance refreshes after returning from the exchange
        // screens.
        if (loginUser != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", loginUser.token);
            HttpCom.POST(handler, "http://api.example/app.php/user/get_user_info", map, false);
        } else {
            jifen.setText("----");
        }

    }
}
