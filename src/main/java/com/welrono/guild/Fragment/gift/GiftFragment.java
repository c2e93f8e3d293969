/*
 * Shows a paged list of gifts from gift_lists_num, optionally filtered by a game name typed into
 * gameName. A search starts from either the keyboard's search action or a click on sreach. keyword
 * is shared between search, pull-down and pull-up, so every page request carries the same filter.
 * First-page replies go to handler, which replaces list, and load-more replies go to mhandler,
 * which appends. The inflated view is cached in inflate and reused when onCreateView runs again.
 */
package com.welrono.guild.Fragment.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.Utils;
import com.welrono.bean.GiftInfo;
import com.welrono.guild.R;
import com.welrono.guild.adapter.ListGiftAdapter;
import com.welrono.guild.base.BaseFragment;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class GiftFragment extends BaseFragment {


    /**
     * Kept across onCreateView calls so the same view tree is reused instead of inflated again.
     */
    private View inflate;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.information_head)
    LinearLayout informationHead;
    @BindView(R.id.view_search_head)
    RelativeLayout viewSearchHead;
    @BindView(R.id.giftList)
    ListView giftList;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.springview)
    SpringView springview;
    private ListGiftAdapter listGiftAdapter;
    /**
     * Backing data for listGiftAdapter; handler clears and refills it, and mhandler appends to it.
     */
    List<GiftInfo> list = new ArrayList<>();
    /**
     * Page number sent as "p". initdata resets it to 1, and onLoadmore raises it before each
     * request.
     */
    private int limit = 1;
    /**
     * The current filter, where the empty string means no filter. Searches set it, onCreateView
     * clears it, and onRefresh and onLoadmore read it.
     */
    private String keyword="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_gift, null);
        }
        // A reused view can still be attached to its old container. Detaching it avoids the
        // exception Android throws when a child that already has a parent is added again.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        // Binds again on every call so the fields point at the reused view before anything below
        // touches them.
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou1);
        title.setText("游戏礼包");
        initview();
       // The first load always fetches unfiltered, so the filter from before is dropped too.
       keyword = "";
       initdata(null);
        setEtListner();
        return inflate;

    }

    private void setEtListner() {
        // Only IME_ACTION_SEARCH is handled. Returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://搜索键
                        Log.e("---","搜索操作执行");
                        keyword = gameName.getText().toString();
                        // An empty box takes the unfiltered path, so no game_name parameter is
                        // sent.
                        if (keyword.equals("")) {
                            initdata(null);
                        }else{
                        initdata(keyword);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Resets to page 1 and sends the reply to handler. For example, initdata("abc") sends
     * game_name=abc, version=1 and p=1, while initdata(null) sends only p=1 and version=1.
     */
    private void initdata(String name) {
        limit=1;
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("game_name", name);
            map.put("version", "1");
            map.put("p",""+limit);
            HttpCom.POST(handler, "http://s.gameserver.example/app.php/Gift/gift_lists_num", map, false);
        } else {
            map.put("p", "" + limit);
            map.put("version", "1");
            HttpCom.POST(handler, "http://s.gameserver.example/app.php/Gift/gift_lists_num", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the pull animation before handling the result, including on failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Clearing first makes a new search or refresh replace the old rows
                        // instead of adding to them.
                        list.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(giftInfos);
                       listGiftAdapter.setList(list);
                    } else {
                        // A null parse result hides the list and shows the no-results message in
                        // the error layout.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("未搜索到数据");
                    }
                    break;
                case 2:
                    // A failed first-page request hides the list and shows the network-error
                    // message.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }

        }
    };

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // The adapter must exist before any reply arrives, since both handlers call setList on it.
        listGiftAdapter = new ListGiftAdapter(getActivity());
        giftList.setAdapter(listGiftAdapter);
        // Both header containers are hidden as soon as the list is set up.
        hideNavigationBar();
    }

    private void hideNavigationBar() {
        viewSearchHead.setVisibility(View.GONE);
        informationHead.setVisibility(View.GONE);
    }

    /**
     * The search icon follows the same rule as the keyboard action: empty text searches without a
     * filter.
     */
    @OnClick(R.id.sreach)
    public void onClick() {
      keyword = gameName.getText().toString();
        if (keyword.equals("")) {
            initdata(null);
        } else {
            initdata(keyword);
        }
    }
    /**
     * Attached in initview; both callbacks reuse keyword, so paging stays within the current
     * search.
     */
    class JianTing implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // A refresh keeps the current filter when keyword is non-empty.
            if (keyword!=null &&!keyword.equals("")) {
                initdata(keyword);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            // Raised before building the request, so the first pull-up after a search asks for
            // p=2.
            limit++;
            HashMap<String,String>map=new HashMap< >();
            map.put("p",""+limit);
            map.put("version","1");
            // The same filter test as onRefresh, so later pages match the first page's search as
            // long as keyword has not changed.
            if (keyword!=null && !keyword.equals("")){
                map.put("game_name",keyword);
            }
            // The reply goes to mhandler, which appends the page instead of replacing the list.
            HttpCom.POST(mhandler, "http://s.gameserver.example/app.php/Gift/gift_lists_num", map, false);

        }
    }
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the footer animation for every outcome.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                   List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        list.addAll(giftInfos);
                       // The full accumulated list is passed, so all pages loaded so far stay
                       // visible.
                       listGiftAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed load-more hides the whole list, including rows already loaded, and
                    // shows the network-error message.
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

}
