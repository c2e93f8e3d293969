/*
 * First registration step. Next stores the typed phone and posts it with type "2" to the
 * verification-code URL; the handler then checks the reply on the main thread. Code 200 copies the
 * stored phone into RegisterActivity and switches it to page 2, other codes show ErrorCodeUtils'
 * text, and any what other than 1 shows a network error. The host must be RegisterActivity,
 * because the handler casts getActivity() to it.
 */
package com.welrono.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.welrono.Tools.ErrorCodeUtils;
import com.welrono.bean.PhoneCodeBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.RegisterActivity;

import http.HttpCom;

import java.util.HashMap;

/**
 * 注册第 1 页：填手机号，请求验证码，发送成功后记下手机号并进入第 2 页
 */
public class RegisterPhoneFragment extends Fragment {
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.next)
    TextView next;
    /**
     * Kept in a field so the handler uses the number that was actually sent, even if the text box
     * has changed before the reply arrives.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_phone, null);
        // Fills the @BindView fields and wires the @OnClick method; it has to run before any click
        // can reach onClick.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @OnClick({R.id.delete, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                edPhone.setText("");
                break;
            case R.id.next:
                phone = edPhone.getText().toString();
                // Only an empty string is rejected here; the number's format is not checked before
                // sending.
                if (phone.equals("")) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("phone", phone);
                    params.put("type", "2");
                    HttpCom.POST(handler, HttpCom.YanzhengURL, params, false);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed request shows a toast and returns without reading obj.
            if (msg.what != 1) {
                ToastUtils.showShortToast("网络错误");
                return;
            }
            // The reply body is parsed as PhoneCodeBean, and only its code decides between moving
            // on and showing an error.
            PhoneCodeBean phoneCodeBean = new Gson().fromJson(msg.obj.toString(), PhoneCodeBean.class);
            if (phoneCodeBean.getCode() == 200) {
                RegisterActivity activity = (RegisterActivity) getActivity();
                // Written before the page switch, so the next page can read the phone from the
                // activity.
                activity.phone = phone;
                activity.setNumberPages(2);
            } else {
                ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(phoneCodeBean.getCode()));
            }
        }
    };
}
