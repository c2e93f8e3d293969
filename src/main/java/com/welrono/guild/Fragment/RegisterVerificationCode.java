/*
 * Runs the code-entry step of registration: it shows the phone number, starts a countdown through
 * TimeService, and submits the registration data together with the typed code. The countdown
 * reaches the time label through EvenBean events on EventBus, which are received only between
 * onResume and onPause. When an event's state is not 2, the label becomes a resend button. Two
 * Handlers receive HTTP results: handler reports the send-code response, and vhandler stores the
 * returned user and moves the activity to page 3. Nickname, password, sex and phone are read from
 * fields of the hosting RegisterActivity.
 */
package com.welrono.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.ErrorCodeUtils;
import com.welrono.Tools.Utils;
import com.welrono.bean.EvenBean;
import com.welrono.bean.PhoneCodeBean;
import com.welrono.bean.RegisterBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.RegisterActivity;
import com.welrono.guild.manager.TimeService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;

import java.util.HashMap;

public class RegisterVerificationCode extends Fragment {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.next)
    TextView next;
    private boolean niu;
    /**
     * Set in onResume and read by PostMobileNumber for the phone number.
     */
    private RegisterActivity activity;
    /**
     * Set in Next just before the register request; vhandler uses it, so a response can be handled
     * only after Next has run.
     */
    private RegisterActivity registerActivity;
    private final String TAG = "RegisterVerificationCode";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_code, null);
        ButterKnife.bind(this, inflate);
        // The countdown starts as soon as the view is created.
        TimeService.getInstance().StratTime();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached here so that the resend click can read the phone later.
        activity = (RegisterActivity) getActivity();
        phone.setText(activity.phone);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Next();
                break;
        }
    }

    private void Next() {
        String code = edCode.getText().toString();
        String timeText = time.getText().toString();
        // An empty code is rejected first. After that, a label showing the resend prompt means the
        // countdown has ended, so the code is refused until a new one is requested.
        if (code.equals("")) {
            ToastUtil.showToast("请输入验证码");
        } else if (timeText.equals("重新获取验证码")) {
            ToastUtil.showToast("请重新获取验证码");
        } else {
            registerActivity = (RegisterActivity) getActivity();
            // All five values are sent as form parameters; nickname, password, sex and phone come
            // from the activity and must be set there before this page submits.
            HashMap<String, String> params = new HashMap<>();
            params.put("nickname", registerActivity.name);
            params.put("password", registerActivity.pass);
            params.put("sex", registerActivity.xingbie);
            params.put("phone", registerActivity.phone);
            params.put("v_code", code);
            // vhandler treats what 1 as a response body in obj and what 2 as a network error.
            HttpCom.POST(vhandler, "https://api.guild.example/app.php/user/user_phone_register", params, false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        /***解绑定***/
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void setText(EvenBean message) {
        // state == 2 shows the text with the label disabled. Any other value makes the label clickable
        // so it can resend the code and restart the countdown. Each such event replaces the
        // previous listener.
        if (message.state == 2) {
            time.setClickable(false);
            time.setText(message.time);
        } else {
            time.setClickable(true);
            time.setText(message.time);
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostMobileNumber();
                    TimeService.getInstance().StratTime();
                }
            });
        }
    }

    /**
     * 请求验证码
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; obj holds the response text, which is parsed as
            // PhoneCodeBean.
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("发送验证码json", msg.obj.toString());
                        Gson gson = new Gson();
                        PhoneCodeBean phoneCodeBean = gson.fromJson(msg.obj.toString(), PhoneCodeBean.class);
                        // Code 200 means the code was sent; any other code is turned into a
                        // message by ErrorCodeUtils.
                        if (phoneCodeBean.getCode() == 200) {
                            ToastUtils.showShortToast("发送成功");
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(phoneCodeBean.getCode()));
                        }
                    } catch (Exception e) {
                        // A parse failure or a null obj is only logged, so the user sees no toast.
                        Log.e(TAG + "解析验证码异常", e.toString());
                    }
                    break;
            }
        }
    };

    private void PostMobileNumber() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.phone);
        // This page always sends type "2" along with the cached phone number.
        params.put("type", "2");
        HttpCom.POST(handler, "https://api.guild.example/app.php/user/send_msg", params, false);
    }


    /***注册***/
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "注册返回的数据", msg.obj.toString());
                        Gson gson = new Gson();
                        RegisterBean registerBean = gson.fromJson(msg.obj.toString(), RegisterBean.class);
                        // On code 200 the returned data is stored as the logged-in user before the
                        // switch to page 3, so the next page can read it through
                        // Utils.getLoginUser.
                        if (registerBean.getCode() == 200) {
                            Utils.setLoginUser(registerBean.data);
                            registerActivity.setNumberPages(3);
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(registerBean.getCode()));
                        }
                    } catch (Exception e) {
                        // As with the send-code handler, a bad or null response is only logged and
                        // the page stays where it is.
                        Log.e(TAG + "注册数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // A failed request shows a fixed network-error toast and leaves the page
                    // unchanged.
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };
}
