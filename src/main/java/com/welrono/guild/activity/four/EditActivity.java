/*
 * Shows the logged-in user's profile and sends single-field changes to the server. Nickname and ID
 * number go through a one-field InputDialog, and gender through a two-item picker; each of these
 * calls post. The shared handler parses the reply into a UserInfo, which replaces the saved login
 * user and is redrawn by show. Avatar, password and address changes open their own screens, and
 * logging out clears the saved user.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.login.fragment.ChangPass;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.activity.IconActivity;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.view.InputDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 个人资料：账号、昵称、手机、性别与实名状态；改头像、昵称、性别、密码与收货地址，
 * 实名认证（身份证号），退出登录
 */
public class EditActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    @BindView(R.id.tuichu)
    TextView tuichu;
    @BindView(R.id.xingbie_lay)
    RelativeLayout xingbieLay;
    @BindView(R.id.renzheng_lay)
    RelativeLayout renzheng;
    @BindView(R.id.renzheng_state)
    TextView tvState;
    @BindView(R.id.account)
    TextView tvAccount;

    /**
     * The user currently displayed. Its token signs every post, and it is replaced by the parsed
     * reply after each successful change.
     */
    private UserInfo user;
    /**
     * The most recently opened input dialog, which the handler dismisses once a change succeeds.
     */
    private InputDialog dialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("个人资料");
        // Requires a logged-in user, because show dereferences it directly.
        show(Utils.getLoginUser());
    }

    private void show(UserInfo user) {
        this.user = user;
        tvAccount.setText(user.account);
        nickname.setText(user.nickname);
        phone.setText(TextUtils.isEmpty(user.phone) ? "未绑定" : user.phone);
        // A sex of 0 reads as 男 and anything else as 女, matching the order of the picker's items
        // below.
        xingbie.setText(user.sex == 0 ? "男" : "女");
        // Verified status is inferred only from whether idcard is empty.
        tvState.setText(TextUtils.isEmpty(user.idcard) ? "未认证" : "已认证");
    }

    /** 改资料或实名认证的回复：存下并显示新的用户信息 */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Utils.okReply(msg) != null) {
                // The whole reply body is parsed as the updated user, so the same handler serves
                // both the profile URL and the verification URL.
                UserInfo changed = HttpUtils.DNSUser(msg.obj.toString());
                // Storing the user before calling show keeps the saved login user and the screen
                // in step.
                Utils.setLoginUser(changed);
                show(changed);
                if (dialog != null) {
                    dialog.dismiss();
                }
                Utils.TS("修改成功");
            }
        }
    };

    private void post(String url, String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", user.token);
        map.put(key, value);
        HttpCom.POST(handler, url, map, false);
    }

    /** 输入一项，确定后提交 */
    private void input(String hint, final String url, final String key) {
        // Each call puts a new dialog in the field, so the handler always dismisses the one the
        // user submitted from.
        dialog = new InputDialog(this, R.style.InputDialog);
        final EditText text = (EditText) dialog.getContentView().findViewById(R.id.edt_text);
        dialog.setTitle(hint);
        dialog.setHint(hint);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before sending. The dialog stays open until the handler
                // sees a successful reply.
                post(url, key, text.getText().toString().trim());
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.back, R.id.touxiang, R.id.XG_nickname, R.id.XG_password, R.id.XG_shouhuo, R.id.tuichu, R.id.xingbie_lay, R.id.renzheng_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.touxiang:
                startActivity(new Intent(this, IconActivity.class));
                break;
            case R.id.XG_nickname:
                input("请输入新昵称", HttpCom.UserURL, "nickname");
                break;
            case R.id.xingbie_lay:
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // which is the item index, 0 for 男 and 1 for 女, sent as text such
                                // as "1".
                                post(HttpCom.UserURL, "sex", "" + which);
                            }
                        }).show();
                break;
            case R.id.XG_password:
                // The password screen receives the user's id as the "id" extra.
                startActivity(new Intent(this, ChangPass.class).putExtra("id", user.id));
                break;
            case R.id.XG_shouhuo:
                startActivity(new Intent(this, ShouHuoActivity.class));
                break;
            case R.id.renzheng_lay:
                input("请输入身份证号", HttpCom.RenZheng, "idcard");
                break;
            case R.id.tuichu:
                // Clearing the login user before finishing is what logs out; nothing is sent to
                // the server here.
                Utils.setLoginUser(null);
                finish();
                break;
        }
    }
}
