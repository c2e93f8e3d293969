/*
 * Step two of password recovery: posts the phone and code that step one stored on
 * ForgetPassActivity, together with the new password, to the reset URL. ReplyHandler receives the
 * reply with the success text. Only an empty password is rejected locally.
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

/**
 * 找回密码第二步：凭第一步的手机号与验证码设新密码，成功后关闭页面
 */
public class ForgetPassTweFragment extends Fragment implements View.OnClickListener {
    private EditText edtPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_forget_twe, null);
        edtPassword = (EditText) inflate.findViewById(R.id.edt_password);
        inflate.findViewById(R.id.next).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        String password = edtPassword.getText().toString();
        if (password.equals("")) {
            Utils.TS("请输入新密码");
        } else {
            ForgetPassActivity activity = (ForgetPassActivity) getActivity();
            HashMap<String, String> params = new HashMap<>();
            // The phone and code come from the activity, not from this page, so step one must have
            // run in the same ForgetPassActivity instance.
            params.put("phone", activity.OnePass);
            params.put("code", activity.TwePass);
            params.put("password", password);
            // The activity itself is given to ReplyHandler, so the reply is handled in the context
            // of the page that holds both steps.
            HttpCom.POST(new ReplyHandler(activity, "密码已重置"), HttpCom.UserForgetPassURL, params, false);
        }
    }
}
