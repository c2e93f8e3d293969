/*
 * Lists discounted games and opens a game's details when its row is tapped. It reuses
 * ClassificationActivit.initList for the titled list and the back button. Only the first page is
 * requested, and FenGameAdapter.setReply fills the list from the reply; a false result from it
 * triggers a toast.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.guild.adapter.FenGameAdapter;
import com.welrono.guild.base.BaseFragmentActivity;

import http.HttpCom;

import java.util.HashMap;

/**
 * 折扣专区：有折扣的游戏，点一个打开它的详情
 */
public class DiscountZoneActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private FenGameAdapter adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!adapter.setReply(msg)) {
                // A reply with what 1 that still fails setReply is shown as no data; any other
                // what is shown as a network failure.
                ToastUtil.showToast(msg.what == 1 ? "暂无数据" : "网络异常");
            }
        }
    };

    @Override
    public void initView() {
        adapter = new FenGameAdapter(this);
        ClassificationActivit.initList(this, "折扣专区", adapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "1");
        map.put("version", "1");
        HttpCom.POST(handler, HttpCom.ZhuanQuUrl, map, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped game's id is passed as the "id" extra of the details page.
        startActivity(new Intent(this, GameDetailsActivity.class).putExtra("id", adapter.getItem(position).id));
    }

    /** 返回 */
    @Override
    public void onClick(View v) {
        finish();
    }
}
