/*
 * Lets a stored user change their password. onCreate reads the "id" extra, loads that UserInfo row
 * through the xUtils DbManager and sets up the shared title bar. It then binds the views and
 * attaches the listeners, in that order, because setListeners dereferences every view that
 * initViews assigns. Pressing confirm checks the three fields on the UI thread, and input that
 * passes goes to ChangPassRequestTask on a new background thread. Each clear icon empties its own
 * field and hides itself.
 */
package com.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrono.guild.R;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.Tools.DatabaseHelper;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 修改密码界面
 */
public class ChangPass extends Activity implements View.OnClickListener {
    private TitleBarManager titleBar;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    ImageView ivClearNewPassword;
    ImageView ivClearConfirmPassword;
    private ImageView ivToggleNewPassword;
    private ImageView ivToggleConfirmPassword;
    private Button btnConfirm;
    int userId;

    DbManager db;
    /**
     * Stays null if findById throws; the exception is only printed.
     */
    UserInfo user;
    ImageView ivClearOldPassword;

    /**
     * Built during field initialization with a reference to this activity, so the handler exists
     * before onCreate runs.
     */
    Handler handler = new ChangPassHandler(this);// 异步请求处理

    /**
     * 变量初始化
     */
    private void initViews() {
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        ivClearNewPassword = (ImageView) findViewById(R.id.im_clear_new_password);
        ivClearOldPassword = (ImageView) findViewById(R.id.im_clear_old_password);
        ivClearConfirmPassword = (ImageView) findViewById(R.id.im_clear_confirm_password);
        ivToggleNewPassword = (ImageView) findViewById(R.id.iv_toggle_new_password);
        ivToggleConfirmPassword = (ImageView) findViewById(R.id.iv_toggle_confirm_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * 在新线程中执行修改密码任务
     */
    private void changePassword(String oldPassword, String newPassword, String confirmPassword) {

        // The request runs off the main thread. Each confirm tap that passes the checks starts a
        // new thread, so repeated taps start several tasks.
        new Thread(new ChangPassRequestTask(this, oldPassword, newPassword, confirmPassword)).start();
    }
    /**
     * 监听器
     */
    private void setListeners() {
        // Must run after initViews. Every view here is dereferenced, so a layout lacking one of
        // the ids throws NullPointerException.
        btnConfirm.setOnClickListener(this);
        ivClearOldPassword.setOnClickListener(this);
        ivClearNewPassword.setOnClickListener(this);
        ivClearConfirmPassword.setOnClickListener(this);
        etOldPassword.addTextChangedListener(new OldPasswordWatcher(this));
        etNewPassword.addTextChangedListener(new NewPasswordWatcher(this));
        etConfirmPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));
        etNewPassword.setOnEditorActionListener(new NewPasswordEditorListener(this));
        etOldPassword.setOnEditorActionListener(new OldPasswordEditorListener(this));
        etConfirmPassword.setOnEditorActionListener(new ConfirmPasswordEditorListener(this));
        etNewPassword.setOnKeyListener(new NewPasswordKeyListener(this));
        etConfirmPassword.setOnKeyListener(new ConfirmPasswordKeyListener(this));
        etOldPassword.setOnKeyListener(new ChangPassKeyListener(this));

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Checks run in order and stop at the first failure.
                if (oldPassword.equals("")) {
                    Utils.showToast("请输入密码");
                } else {
                    // This only fails when both new fields are empty. If just one is empty, the
                    // equality check below rejects it: new "abc" with confirm "" shows the
                    // mismatch toast.
                    if (newPassword.equals("") && confirmPassword.equals("")) {
                        Utils.showToast("新密码不能为空");
                    } else {
                        if (confirmPassword.equals(newPassword)) {
                            // At this point confirmPassword always equals newPassword.
                            changePassword(oldPassword, newPassword, confirmPassword);
                        } else {
                            Utils.showToast("两次输入不一致");
                        }
                    }
                }
                break;
            case R.id.im_clear_old_password:
                // 清空文本框内容
                etOldPassword.setText("");
                ivClearOldPassword.setVisibility(View.GONE);
                break;
            case R.id.im_clear_new_password:
                // 清空文本框内容
                etNewPassword.setText("");
                ivClearNewPassword.setVisibility(View.GONE);
                break;
            case R.id.im_clear_confirm_password:
                // 清空文本框内容
                etConfirmPassword.setText("");
                ivClearConfirmPassword.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass);
        // getInt yields 0 when the bundle has no "id" entry.
        userId = getIntent().getExtras().getInt("id");
        db = DatabaseHelper.getDbManager();
        try {
            user = db.findById(UserInfo.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // TitleBarManager is a shared instance, so it is bound to this activity before init and
        // setTitle act on it.
        titleBar = TitleBarManager.getInstance();
        titleBar.bindActivity(this);
        titleBar.init();
        titleBar.setTitle("修改密码");

        // initViews must come before setListeners, which uses the views it assigns.
        initViews();
        setListeners();
    }

}
