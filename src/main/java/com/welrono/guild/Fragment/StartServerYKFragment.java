/*
 * Lists servers fetched from get_lists with status "1", using the same layout and adapter as the
 * status "2" list. The first page and every pull-down go through initdata to handler, which resets
 * gameInfos and the views. Each pull-up raises limit and sends its reply to mhandler, which
 * appends. Unlike the status "2" list, this one has no resume or pause hooks on the adapter.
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
public class StartServerYKFragment extends Fragment {


    /**
     * Bound by ButterKnife.bind in onCreateView; they are null before that call.
     */
    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private StartServerAdapter startServerAdapter;
    /**
     * Current page for "p": reset to 1 by initdata, raised by onLoadmore, and lowered again by
     * mhandler when a request fails.
     */
    private int limit = 1;

    public StartServerYKFragment() {
        // Required empty public constructor
    }


    /**
     * Accumulated rows; handler replaces the contents with page 1, and mhandler adds later pages.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<AppInfo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        // Binding has to come before initview and initdata, because both reach the bound views.
        ButterKnife.bind(this, inflate);
        initview();
        // First request; its reply goes to handler and decides whether the list or the error
        // layout is shown.
        initdata();
        return inflate;

    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // Created here so that setList in either handler always has an adapter to call.
        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);
    }

    private void initdata() {
        // Resetting here means every pull-down asks for page 1 again, whatever limit had reached.
        limit=1;
        HashMap<String, String> map = new HashMap<>();
        // Status "1" selects this fragment's list; the URL and other parameters match the status
        // "2" fragment.
        map.put("status", "1");
        map.put("p", "" + limit);
        map.put("version", "1");
        HttpCom.POST(handler, "http://s.gameserver.example/app.php/Server/get_lists", map, false);

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the pull animation before looking at the result, so it stops even on failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // A null result from DNSJiJiang counts as an empty list and shows the
                    // empty-state text.
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // gameInfos is refilled from scratch so that later load-more pages extend
                        // page 1 only.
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
                    // On failure the whole list is hidden and the network-error text is shown.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Pull-down repeats the first-page load, and pull-up asks for the next page.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // Raised before the request, so after page 1 the first load-more sends p=2.
            limit++;
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "1");
            map.put("p", "" + limit);
            map.put("version", "1");
            // Uses mhandler, so the reply is appended instead of replacing the list.
            HttpCom.POST(mhandler, "http://s.gameserver.example/app.php/Server/get_lists", map, false);

        }
    }

    /**
     * Appends later pages. A null parse result means no more data and only shows a toast. The list
     * stays as it is. A failed request steps the page back, so the next load-more asks for it again.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer for every outcome.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        gameInfos.addAll(appInfos);
                        // Passes the full accumulated list, so the adapter shows all pages loaded
                        // so far.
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
