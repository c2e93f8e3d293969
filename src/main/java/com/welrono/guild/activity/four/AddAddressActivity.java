/*
 * Serves both adding and editing, and the optional address extra decides which. In edit mode it
 * sets the title, pre-fills the three fields, and on save sends the record id to the edit URL.
 * Otherwise the add URL is used, and the reply goes to a ReplyHandler built with a success text.
 */
package com.welrono.guild.activity.four;

import android.view.View;
import android.widget.EditText;

import com.welrono.Tools.Utils;
import com.welrono.bean.AddressBean;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpCom;
import http.ReplyHandler;

import java.util.HashMap;

/**
 * 添加收货地址；带 extra "address" 时编辑那一条
 */
public class AddAddressActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText name;
    private EditText phone;
    private EditText address;
    private AddressBean bean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
        // A missing extra leaves bean null, which means add mode for the rest of the activity.
        bean = (AddressBean) getIntent().getSerializableExtra("address");
        TitleBarManager.getInstance().init(this).setTitle(bean == null ? "添加收货地址" : "编辑收货地址");
        name = (EditText) findViewById(R.id.add_name);
        phone = (EditText) findViewById(R.id.ed_phone);
        address = (EditText) findViewById(R.id.add_address);
        if (bean != null) {
            name.setText(bean.name);
            phone.setText(bean.phone);
            address.setText(bean.address);
        }
        findViewById(R.id.add_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Field texts are sent as typed, untrimmed and unchecked, so an empty field is sent as an
        // empty string.
        HashMap<String, String> map = new HashMap<>();
        // The logged-in user is read without a null check, so saving requires that getLoginUser
        // returns a user.
        map.put("token", Utils.getLoginUser().token);
        map.put("name", name.getText().toString());
        map.put("phone", phone.getText().toString());
        map.put("address", address.getText().toString());
        if (bean != null) {
            // The id is sent as a decimal string, so 12 becomes "12".
            map.put("id", bean.id + "");
        }
        // Each tap sends a new request, and the activity is not closed here.
        HttpCom.POST(new ReplyHandler(this, "保存成功"), bean == null ? HttpCom.SaveAddressURL : HttpCom.BJAddressURL, map, false);
    }
}
