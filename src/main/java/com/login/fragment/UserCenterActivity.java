/*
 * The profile screen for a locally stored user. onCreate reads the "id" extra, loads the UserInfo
 * into currentUser, binds the views, fills them in initViews and registers this activity as the
 * click listener. onClick routes by view id to the avatar screen or to the phone and email binding
 * dialogs, which open only when that value is null. It can also open ChangPass and close this
 * screen, or log out by saving the user as LOGGED_OUT. The dialog buttons use listener objects
 * holding this activity, which read etInput. isValidPhone and isValidEmail are whole-string regex
 * checks.
 */
package com.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.DialogHelper;
import com.welrono.Tools.ToastHelper;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.activity.IconActivity;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.guild.view.InputDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 个人资料界面
 */
public class UserCenterActivity extends Activity implements View.OnClickListener {

    String pendingValue;
    DialogHelper dialogHelper;
    ToastHelper toastHelper;
    protected UserInfo cachedUser;
    private TextView tvNickname;
    private TextView tvEmail;
    private TextView tvPhone;
    private TextView tvSex;
    private ImageView ivSex;
    private TextView tvChangePassword;
    private TextView tvLogout;
    private int userId;

    DbManager db;
    /**
     * Null when the database lookup throws.
     */
    UserInfo currentUser;
    private TitleBarManager titleBar;

    /**
     * Both are replaced each time a binding dialog opens, so dialog listeners read the field of
     * the most recent dialog.
     */
    InputDialog inputDialog;
    EditText etInput;
    private View avatarView;

    public Handler handler = new UserCenterHandler(this);

    void initViews() {
        // With no user loaded, the text views keep their layout text, but the listeners below are
        // still attached.
        if (currentUser != null) {
            tvNickname.setText(currentUser.nickname);
            if (currentUser.email == null) {
                tvEmail.setText("点击绑定邮箱");
            } else {
                tvEmail.setText(currentUser.email);
            }

            if (currentUser.phone == null) {
                tvPhone.setText("点击绑定手机号");
            } else {
                tvPhone.setText(currentUser.phone);
            }

            // sex 0 shows male and 1 shows female; any other value leaves the sex views unchanged.
            if (currentUser.sex == 0) {
                tvSex.setText("男");
                ivSex.setImageResource(R.drawable.ic_male);
            }
            if (currentUser.sex == 1) {
                tvSex.setText("女");
                ivSex.setImageResource(R.drawable.ic_female);
            }
        }
        tvChangePassword.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
    }

    // 判断手机格式是否正确
    public static boolean isValidPhone(String phone) {
        boolean isValid = false;
        // Covers both null and "", so the regex never sees null.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches() needs the whole string: a "1", then 3, 5 or 8, then nine digits, 11 in all.
        // "13812345678" passes; "12812345678" and "1381234567" fail.
        String expression = "[1][358]\\d{9}";
        CharSequence inputStr = phone;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    private void showBindPhoneDialog() {
        inputDialog = new InputDialog(this, R.style.InputDialog);
        etInput = (EditText) inputDialog.getContentView().findViewById(R.id.edt_text);
        inputDialog.setTitle("绑定手机号");
        inputDialog.setHint("请输入手机号");
        inputDialog.setPositiveButton("确定", new BindPhoneClickListener(this));
        inputDialog.setNegativeButton("取消", new BindPhoneCancelListener(this));
        inputDialog.show();
    }

    private void showBindEmailDialog() {
        inputDialog = new InputDialog(this, R.style.InputDialog);
        etInput = (EditText) inputDialog.getContentView().findViewById(R.id.edt_text);
        inputDialog.setTitle("绑定邮箱");
        inputDialog.setHint("请输入邮箱");
        inputDialog.setPositiveButton("确定", new BindEmailClickListener(this));
        inputDialog.setNegativeButton("取消", new BindEmailCancelListener(this));
        inputDialog.show();
    }

    /**
     * Unlike isValidPhone there is no empty check. An empty string simply fails the regex, and
     * null reaches matcher, which throws NullPointerException.
     */
    public boolean isValidEmail(String email) {
        boolean isValid = false;
        // 邮箱验证的正则
        String expression = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        CharSequence inputStr = email;
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_avatar:
                Intent intent = new Intent();
                intent.setClass(this, IconActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bind_phone:
                // A phone that is already bound makes this tap do nothing; the email branch works
                // the same way.
                if (currentUser.phone == null) {
                    showBindPhoneDialog();
                }
                break;
            case R.id.tv_bind_email:
                if (currentUser.email == null) {
                    showBindEmailDialog();
                }
                break;
            case R.id.tv_change_password:
                Intent item = new Intent();
                item.setClass(this, ChangPass.class);
                // ChangPass reads this int with getInt("id") to load the same user row.
                item.putExtra("id", currentUser.id);
                startActivity(item);
                // This screen finishes after starting ChangPass, so going back from there does not
                // return here.
                finish();
                break;
            case R.id.tv_logout:
                // The in-memory user is marked logged out before saving. The toast and finish
                // happen only if saveOrUpdate succeeds; on DbException the screen stays open.
                currentUser.loginState = UserInfo.LOGGED_OUT;
                try {
                    db.saveOrUpdate(currentUser);
                    Utils.showToast("成功退出");
                    finish();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Defaults to 0 when the extra is missing.
        userId = getIntent().getIntExtra("id", 0);
        db = DatabaseHelper.getDbManager();
        try {
            currentUser = db.findById(UserInfo.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
        }

        avatarView = findViewById(R.id.item_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvEmail = (TextView) findViewById(R.id.tv_bind_email);
        tvPhone = (TextView) findViewById(R.id.tv_bind_phone);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvChangePassword = (TextView) findViewById(R.id.tv_change_password);
        tvLogout = (TextView) findViewById(R.id.tv_logout);

        // Runs after all the findViewById assignments, because it dereferences them.
        initViews();
        // The avatar row gets its listener here rather than in initViews, which registers the
        // other four.
        avatarView.setOnClickListener(this);

        titleBar = TitleBarManager.getInstance();
        titleBar.bindActivity(this);
        titleBar.init();
        titleBar.setTitle("个人资料");
    }

}
