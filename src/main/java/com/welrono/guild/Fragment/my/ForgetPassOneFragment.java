/*
 * Step one of password recovery. Both buttons read both fields, and an empty phone stops either of
 * them. get_code posts the phone to the forget-password message URL through a ReplyHandler whose
 * onOk shows a toast. next requires a non-empty code, then gives phone and code to
 * ForgetPassActivity and moves it to page index 1. The code is not checked by any request here; it
 * is sent only with the new password in the next step.
 */
package com.welrono.guild.Fragment.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.ForgetPassActivity;

import http.HttpCom;
import http.ReplyHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 找回密码第一步：手机号收验证码，填好后把手机号与验证码交给页面，进入第二步
 */
public class ForgetPassOneFragment extends Fragment implements View.OnClickListener {
    private EditText edPhone;
    private EditText edCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_forget_one, null);
        edPhone = (EditText) inflate.findViewById(R.id.ed_phone);
        edCode = (EditText) inflate.findViewById(R.id.ed_code);
        inflate.findViewById(R.id.get_code).setOnClickListener(this);
        inflate.findViewById(R.id.next).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        // The phone is checked first, so neither button goes on without one; the code is checked
        // only on the next button's path.
        if (phone.equals("")) {
            Utils.TS("请输入手机号");
        } else if (view.getId() == R.id.get_code) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            HttpCom.POST(new ReplyHandler(getActivity(), "验证码已发送") {
                @Override
                protected void onOk(JSONObject reply) {
                    Utils.TS("验证码已发送");
                }
            }, HttpCom.UserForgetPassmsgURL, params, false);
        } else if (code.equals("")) {
            Utils.TS("请输入验证码");
        } else {
            ForgetPassActivity activity = (ForgetPassActivity) getActivity();
            activity.setOnePass(phone);
            activity.setTwePass(code);
            // ForgetPassTweFragment later reads OnePass and TwePass from this activity, so both
            // are stored here before the page switch.
            activity.setNumberPages(1);
        }
    }
}
