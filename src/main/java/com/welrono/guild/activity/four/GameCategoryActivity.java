/*
 * Lists the games of the category whose "id" comes in the intent, with optional name search,
 * pull-to-refresh and paged load-more. Requests go out through HttpCom.POST with a Handler. The
 * handler field takes page 1 and replaces gamelist, and mhandler takes later pages and appends to
 * it. Both parse with HttpUtils.DNSGameList and end the SpringView's refresh and load animation.
 * limit is the shared page counter, which initdata resets to 1 and onLoadmore raises. keyword
 * keeps the last search, so refresh and load-more repeat it. Tapping a row opens
 * GameDetailsActivity with that game's id.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welrono.bean.AppInfo;
import com.welrono.guild.R;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.guild.adapter.FenGameAdapter;
import com.welrono.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCategoryActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sreach)
    ImageView sreach;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.gameList)
    ListView gameList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Read once from the intent and sent as "type" in every request.
     */
    private String id;
    /**
     * The one list both handlers edit and hand to the adapter.
     */
    ArrayList<AppInfo> gamelist = new ArrayList<>();

    private FenGameAdapter fenGameAdapter;
    /**
     * Stays null until a search; the search button can set it to "", which refresh and load-more
     * treat like null.
     */
    private String keyword = null;
    /**
     * Page number of the most recent request; 1 after any initdata call.
     */
    private int limit = 1;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing before adding makes a refresh or new search replace the list
                        // instead of growing it.
                        gamelist.clear();
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);
                    }else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无数据");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null) {
                        // Appends to the same list object and passes it to the adapter again.
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);
                    }else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        if (name != null) {
            title.setText(name);
        }
        back.setVisibility(View.VISIBLE);
        fenGameAdapter = new FenGameAdapter(GameCategoryActivity.this);
        gameList.setAdapter(fenGameAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));
        // First load uses no keyword, so the request carries no "name".
        initdata(null);

        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the adapter's own list, which matches the rows the user sees.
                List<AppInfo> list = fenGameAdapter.getList();
                Intent intent = new Intent(GameCategoryActivity.this, GameDetailsActivity.class);
                intent.putExtra("id", list.get(position).id + "");
                startActivity(intent);
            }
        });
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the send or done IME action, or to a hardware Enter on key-down; other
                // events pass through unhandled.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // toString() never returns null, so only the empty check decides; an empty box
                    // shows a toast and sends nothing.
                    if (gameName.getText().toString() != null
                            && !gameName.getText().toString().equals("")) {
                        InputMethodManager imm = (InputMethodManager)
                                GameCategoryActivity.this.
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(GameCategoryActivity.this.getWindow().
                                    getDecorView().getWindowToken(), 0);
                        }
                        //搜索
                        keyword = gameName.getText().toString();
                        initdata(keyword);
                    }else {
                        ToastUtil.showToast("请输入游戏名");
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Always asks for page 1 and routes the result to handler, so the list is replaced. The
     * keyword is sent as "name" only when keyword is non-null.
     */
    private void initdata(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        // Resetting the counter here means the next load-more asks for p=2.
        limit = 1;
        if (keyword != null) {
            map.put("type", id);
            map.put("name", keyword);
            map.put("p", limit + "");
            map.put("version","1");
            // The two branches differ only in the "name" entry; HashMap order does not matter for
            // the posted parameters.
            HttpCom.POST(handler, "http://s.gamebox.example/app.php/Game/get_game_lists_by_type", map, false);
        }else {
            map.put("type", id);
            map.put("version","1");
            map.put("p", limit + "");
            HttpCom.POST(handler, "http://s.gamebox.example/app.php/Game/get_game_lists_by_type", map, false);
        }
    }

    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Unlike the editor path, this sends the text without an empty check: an empty box
            // sets keyword to "", and initdata, seeing it non-null, sends name="".
            case R.id.sreach:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(GameCategoryActivity.
                            this.getWindow().getDecorView().getWindowToken(), 0);
                }
                //搜索
                keyword = gameName.getText().toString();
                initdata(keyword);
                break;
        }
    }

    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Both branches go through initdata, so a refresh always returns to page 1; "" becomes
            // null so no name is sent.
            if (keyword == null || keyword.equals("")) {
                initdata(null);
            } else {
                initdata(keyword);
            }
        }

        @Override
        public void onLoadmore() {
            // limit is raised before the request and is not rolled back. After a first load it is
            // 1, so this asks for p=2; if p=3 comes back empty, limit stays at 3 and the next pull
            // asks for p=4.
            limit += 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", limit + "");
            map.put("type", id);
            map.put("version","1");
            if (keyword != null && !keyword.equals("")) {
                map.put("name", keyword);
            }
            // Logs the posted parameters at error level under a fixed tag.
            Log.e("请求参数", map.toString());
            HttpCom.POST(mhandler, "http://s.gamebox.example/app.php/Game/get_game_lists_by_type", map, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded in case the adapter has not been created; start here pairs with delete in
        // onPause.
        if (fenGameAdapter!=null){
            fenGameAdapter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fenGameAdapter!=null){
            fenGameAdapter.delete();
        }
    }
}
