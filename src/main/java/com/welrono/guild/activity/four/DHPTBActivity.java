/*
 * Lets the logged-in user trade points for platform coins. initView wires the exchange button and
 * calls getUserFen, whose reply the handler turns into the points label. A successful exchange
 * calls getUserFen again, so the label shows the new balance. The handler field is created along
 * with the activity, before initView sends the first request.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpCom;
import http.HttpUtils;
import http.ReplyHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 积分兑换平台币（登录用户）：显示可用积分，填要换的平台币数提交
 */
public class DHPTBActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView keyongjifen;
    private EditText num;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhptb);
        TitleBarManager.getInstance().init(this).setTitle("兑换平台币");
        keyongjifen = (TextView) findViewById(R.id.keyongjifen);
        num = (EditText) findViewById(R.id.dh_num);
        findViewById(R.id.duihuan).setOnClickListener(this);
        getUserFen();
    }

    private void getUserFen() {
        HashMap<String, String> map = new HashMap<>();
        // Requires a logged-in user; the token of the current login is sent.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.UserInfoUrl, map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply whose what is not 1, or one that DNSUser cannot turn into a user, shows
            // "----" in place of the points.
            UserInfo userInfo = msg.what == 1 ? HttpUtils.DNSUser(msg.obj.toString()) : null;
            keyongjifen.setText("可用积分：" + (userInfo == null ? "----" : userInfo.jifen));
        }
    };

    @Override
    public void onClick(View v) {
        // Only an empty field is refused here; no other check is made on the amount before it is
        // sent.
        if (num.getText().toString().equals("")) {
            Utils.TS("请输入兑换数量");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("num", num.getText().toString());
        HttpCom.POST(new ReplyHandler(this, "兑换成功") {
            @Override
            protected void onOk(JSONObject reply) {
                Utils.TS("兑换成功");
                getUserFen();
            }
        }, HttpCom.JifenDuiURL, map, false);
    }
}
