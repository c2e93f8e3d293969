/*
 * Loads the logged-in user's exchange records with one request and shows each record as a two-line
 * text row.
 */
package com.welrono.guild.activity.four;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpCom;
import http.ReplyHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的兑换记录（登录用户）
 */
public class MyDHJLActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhjl);
        TitleBarManager.getInstance().init(this).setTitle("兑换记录");
        final ListView list = (ListView) findViewById(R.id.jilu_list);
        // The empty view shows while no adapter is set. It shows again if the reply holds no
        // records, and the adapter is only ever set from onOk.
        list.setEmptyView(findViewById(R.id.error_text));
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(new ReplyHandler(this, null) {
            @Override
            protected void onOk(JSONObject reply) {
                JSONArray data = reply.optJSONArray("data");
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.optJSONObject(i);
                    // For name "A", num 2, jifen 50 and time "t", this gives "A ×2    -50积分" with
                    // "t" on the next line. Missing fields fall back to empty text or 0.
                    items.add(o.optString("name") + " ×" + o.optInt("num") + "    -" + o.optInt("jifen") + "积分\n" + o.optString("time"));
                }
                list.setAdapter(new ArrayAdapter<>(MyDHJLActivity.this, android.R.layout.simple_list_item_1, items));
            }
        }, HttpCom.MyDHJLURL, map, false);
    }
}
