/*
 * Searches games by name, pages through the results and keeps a history of search words. search
 * records the word, stores it as keyword and asks for page 1 through request, which also sets
 * page. Pull-to-refresh repeats page 1, and load-more asks for page + 1 using moreHandler. handler
 * replaces the list from a reply, while moreHandler appends to it and rolls page back when nothing
 * comes. The history is a newline-joined string in the "search" preferences, redrawn as clickable
 * tags by showHistory.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;
import com.welrono.Tools.Utils;
import com.welrono.bean.AppInfo;
import com.welrono.guild.R;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.guild.adapter.FenGameAdapter;
import com.welrono.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏搜索：输入游戏名点“搜索”，匹配的游戏列在下面；搜过的词作为标签留在历史里（新的在前），
 * 点标签再搜一次，删除键清空历史；没有匹配时显示提示
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.sreach_listview)
    ListView sreachListview;
    @BindView(R.id.sreach_springview)
    SpringView sreachSpringview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.lishi_layout)
    LinearLayout lishiLayout;
    @BindView(R.id.sreach)
    TextView sreach;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Preferences key for the history, stored as words joined by newlines with the newest first.
     */
    private static final String HISTORY = "history";
    private SharedPreferences preferences;
    private FenGameAdapter adapter;
    /**
     * The last searched word. Refresh and load-more both reuse it, so they repeat the current
     * search.
     */
    private String keyword;
    /** 已显示到的页，上拉加载下一页 */
    private int page = 1;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends whichever header or footer animation started this request.
            sreachSpringview.onFinishFreshAndLoad();
            boolean found = adapter.setReply(msg);
            // When setReply finds nothing, the list is hidden and the error layout is shown in its
            // place.
            sreachSpringview.setVisibility(found ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(found ? View.GONE : View.VISIBLE);
            // A what of 1 with no games reads as no match; any other what reads as a network
            // failure.
            errorText.setText(msg.what == 1 ? "没有找到相关游戏" : "网络异常");
        }
    };
    /** 下一页：接在列表后面；没有了或失败时页号退回 */
    @SuppressLint("HandlerLeak")
    Handler moreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sreachSpringview.onFinishFreshAndLoad();
            ArrayList<AppInfo> more = msg.what == 1 ? HttpUtils.DNSGameList(msg.obj.toString()) : null;
            if (more != null) {
                adapter.getList().addAll(more);
                adapter.notifyDataSetChanged();
            } else {
                // request has already set page to the number asked for, so stepping back lets the
                // next load-more ask for that same page again. For example, page 2 asks for 3,
                // nothing comes, and page returns to 2.
                page -= 1;
                ToastUtil.showToast(msg.what == 1 ? "已经到底了~" : "网络异常");
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_four_search);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        preferences = getSharedPreferences("search", MODE_PRIVATE);
        adapter = new FenGameAdapter(this);
        sreachListview.setAdapter(adapter);
        sreachListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(SearchActivity.this, GameDetailsActivity.class)
                        .putExtra("id", adapter.getItem(position).id));
            }
        });
        sreachSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                request(handler, 1);
            }

            @Override
            public void onLoadmore() {
                // page is the last page shown, so this asks for the one after it.
                request(moreHandler, page + 1);
            }
        });
        sreachSpringview.setHeader(new SimpleHeader(this));
        sreachSpringview.setFooter(new SimpleFooter(this));
        showHistory();
    }

    @OnClick({R.id.back, R.id.sreach, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                search(gameName.getText().toString().trim());
                break;
            case R.id.delete:
                preferences.edit().remove(HISTORY).apply();
                showHistory();
                break;
            default:
                // 历史标签
                gameName.setText(((TextView) view).getText());
                // The tag's text is put in the field first, so the box shows the word being
                // searched.
                search(gameName.getText().toString());
                break;
        }
    }

    private void search(String name) {
        // An empty word is refused before it can reach the history or the server.
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入游戏名");
            return;
        }
        List<String> history = history();
        // Removing the word and then inserting it at 0 moves a repeated word to the front without
        // making a duplicate. For example, history [b, a] with a search for a gives [a, b], saved
        // as "a\nb".
        history.remove(name);
        history.add(0, name);
        preferences.edit().putString(HISTORY, TextUtils.join("\n", history)).apply();
        showHistory();
        keyword = name;
        request(handler, 1);
    }

    private void request(Handler reply, int p) {
        page = p;
        HashMap<String, String> map = new HashMap<>();
        map.put("name", keyword);
        map.put("p", p + "");
        map.put("version", "1");
        HttpCom.POST(reply, HttpCom.SreachUrl, map, false);
    }

    private List<String> history() {
        String saved = preferences.getString(HISTORY, "");
        // An empty string maps to an empty list, since splitting it would give one empty word. The
        // result is copied into an ArrayList because Arrays.asList is fixed-size, and search adds
        // and removes entries.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        // Tags are rebuilt from storage on every call, so the view always matches the saved
        // history.
        flexboxLayout.removeAllViews();
        for (String name : history()) {
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag, flexboxLayout, false);
            tag.setText(name);
            tag.setOnClickListener(this);
            flexboxLayout.addView(tag);
        }
        // The history section is hidden when no tags remain, for example after delete.
        lishiLayout.setVisibility(flexboxLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
