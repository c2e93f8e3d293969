/*
 * Shows game categories fetched from the server in a titled list and opens the chosen category's
 * games. initView builds the list through the shared initList helper and then posts the category
 * request. The handler appends each returned category, putting its id in ids and its type_name in
 * the adapter at the same index. onItemClick reads both at the clicked position and passes them on
 * as the "id" and "name" extras.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏分类：服务器给出的分类，点一个打开该分类的游戏（GameCategoryActivity，带 "id" 与 "name"）
 */
public class ClassificationActivit extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Category ids, kept index-aligned with the adapter's names. Rows are only ever added to both
     * together, so ids.get(position) matches the clicked row.
     */
    private final List<String> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Nothing is added when okReply yields null or the reply has no data array, so the
            // list stays empty.
            JSONObject reply = Utils.okReply(msg);
            JSONArray data = reply == null ? null : reply.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                ids.add(data.optJSONObject(i).optString("id"));
                // ArrayAdapter.add refreshes the list by default, so each category appears without
                // a separate notify call.
                adapter.add(data.optJSONObject(i).optString("type_name"));
            }
        }
    };

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        initList(this, "游戏分类", adapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        HttpCom.POST(handler, HttpCom.GameFenURL, map, false);
    }

    /** 带标题的列表页（分类、折扣专区）：返回键关闭页面，点一行交给页面 */
    static <T extends BaseFragmentActivity & AdapterView.OnItemClickListener & View.OnClickListener> void initList(
            T page, String title, ListAdapter adapter) {
        // The type bounds require an activity that also listens for row and view clicks, so the
        // same page object serves both the back button and the list rows.
        page.setContentView(R.layout.activity_four_list);
        Utils.initActionBarPosition(page, page.findViewById(R.id.tou));
        ((TextView) page.findViewById(R.id.title)).setText(title);
        page.findViewById(R.id.back).setOnClickListener(page);
        ListView list = (ListView) page.findViewById(R.id.gameList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GameCategoryActivity.class);
        intent.putExtra("id", ids.get(position));
        intent.putExtra("name", adapter.getItem(position));
        startActivity(intent);
    }

    /** 返回 */
    @Override
    public void onClick(View v) {
        finish();
    }
}
