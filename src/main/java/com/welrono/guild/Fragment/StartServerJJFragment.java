/*
 * Lists servers fetched from the get_lists endpoint with status "2", page by page, inside a
 * pull-to-refresh SpringView. onCreateView binds the views, sets up the adapter, then requests
 * page 1. A pull-down goes back through initdata to page 1, and its reply reaches handler, which
 * replaces gameInfos. A pull-up raises limit, and its reply reaches mhandler, which appends to
 * gameInfos. Resume and pause pass through to the adapter's start/State and delete calls.
 */
package com.welrono.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.bean.AppInfo;
import com.welrono.guild.R;
import com.welrono.guild.adapter.StartServerAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class StartServerJJFragment extends Fragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Created in initview; onResume and onPause check it for null because they can be reached
     * before it exists.
     */
    private StartServerAdapter startServerAdapter;
    /**
     * Page number sent as "p". initdata sets it to 1 and onLoadmore adds 1 before sending. A
     * failed load-more takes it back, so 1 becomes 2 and then returns to 1, and the next pull-up
     * asks for page 2 again.
     */
    private int limit = 1;
/**
 * Every row loaded so far: handler refills it with page 1, and mhandler appends later pages.
 */
ArrayList<AppInfo> gameInfos = new ArrayList<AppInfo>();
    public StartServerJJFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        // Must run before initview, which calls methods on springview and kaifuList.
        ButterKnife.bind(this,inflate);
        initview();
        // Sends the first page request; its reply is handled by handler.
        initdata();
        return inflate;
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // The adapter has to exist before any reply arrives, since both handlers call setList on
        // it.
        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
    }

    private void initdata() {
        // The reset makes a pull-down start again from page 1 even after several load-mores.
        limit=1;
        HashMap<String,String>map=new HashMap< >();
        // The status value is the only parameter that sets this list apart from
        // StartServerYKFragment, which sends "1" to the same URL.
        map.put("status","2");
        map.put("p","" + limit);
        map.put("version","1");
        HttpCom.POST(handler, "http://s.gameserver.example/app.php/Server/get_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh or load animation first, for success, failure, and any other what
            // value alike.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null parse result is treated as "nothing to show" and leads to the
                    // empty-state message.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                       springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing before adding leaves gameInfos holding only page 1, so later
                        // appends start from this page.
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(appInfos);
                    } else {
     springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无即将开服信息");
                    }

                    break;
                case 2:
                    // what 2 is handled as a failed request. The list is hidden rather than left
                    // showing old rows.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that happens before onCreateView has built the adapter.
        if (startServerAdapter != null) {
            startServerAdapter.start();
            startServerAdapter.State();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (startServerAdapter != null) {
            startServerAdapter.delete();
        }

    }
    /**
     * Attached in initview. onRefresh reloads page 1 through handler, and onLoadmore fetches the
     * next page through mhandler.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // Raised before the request is built, so the first pull-up after page 1 sends p=2.
            limit++;
            HashMap<String,String>map=new HashMap< >();
            map.put("status","2");
            map.put("p","" + limit);
            map.put("version","1");
            // Same parameters as initdata apart from p, but the reply goes to mhandler, so rows
            // are added instead of replaced.
            HttpCom.POST(mhandler, "http://s.gameserver.example/app.php/Server/get_lists", map, false);

        }
    }

    /**
     * Receives load-more pages and appends them to gameInfos. A null parse result is treated as
     * the last page. A failed request steps the page back, so the next load-more asks for it again.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the footer animation whether or not a page came back.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        gameInfos.addAll(appInfos);
                        // The adapter gets the whole accumulated list, so earlier pages stay
                        // visible.
                        startServerAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }

                    break;
                case 2:
                    limit--;
                    break;

            }
        }
    };
}
