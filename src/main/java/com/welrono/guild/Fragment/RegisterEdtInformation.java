/*
 * Collects a nickname, password and sex for registration, checks them, and hands them to the
 * hosting RegisterActivity. onCreateView inflates the layout and binds the views, then wires the
 * two sex check boxes so that checking one unchecks the other. The next button runs the checks in
 * a fixed order and shows a toast for the first one that fails. Only when every check passes does
 * it store the values on the activity and move it to page 1.
 */
package com.welrono.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.RegisterActivity;

public class RegisterEdtInformation extends Fragment {

    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;
    @BindView(R.id.next)
    TextView next;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on the layout file's root are not
        // applied against the container.
        View inflate = inflater.inflate(R.layout.fragment_register_edtinfo, null);
        ButterKnife.bind(this, inflate);
        // initdata uses the bound check boxes, so it must run after ButterKnife.bind.
        initdata();
        return inflate;
    }

    private void initdata() {
        // Only a change to checked clears the other box, so unchecking one can leave both
        // unchecked, which onClick then reports as no sex chosen.
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkGirl.setChecked(false);
                }
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBoy.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.next)
    public void onClick() {
        // Lengths count the chars in each edit text, so a 12-character nickname passes and a
        // 13-character one is rejected.
        int nickLength = edtNickname.getText().length();
        int passLength = edtPassword.getText().length();
        String name = edtNickname.getText().toString();
        String pass = edtPassword.getText().toString();
        // Checks run in this order: empty nickname, empty password, no sex chosen, nickname over
        // 12, password over 12, password under 6. For example, a 4-character nickname with a
        // 5-character password and a box checked passes every test until the last and is rejected
        // there.
        if (name.equals("")){
            ToastUtil.showToast("请输入昵称");
        }else if (pass.equals("")){
            ToastUtil.showToast("请输入密码");
        } else if (!this.checkGirl.isChecked()&&!this.checkBoy.isChecked()){
            ToastUtil.showToast("请选择性别");
        }else if (nickLength>12){
            ToastUtil.showToast("昵称长度大于12位字符");
        }else if (passLength>12){
            ToastUtil.showToast("密码长度大于12位字符");
        }else if (passLength<6){
            ToastUtil.showToast("密码长度小于6位字符");
        }else {
            // The cast assumes the host is RegisterActivity; any other host throws
            // ClassCastException.
            RegisterActivity activity = (RegisterActivity) getActivity();
            activity.setName(name);
            activity.setPass(pass);
            // Sex is stored as "1" when the girl box is checked and "0" when the boy box is
            // checked.
            if (checkGirl.isChecked()) {
                activity.setXing("1");
            }else if (checkBoy.isChecked()){
                activity.setXing("0");
            }else {
                ToastUtil.showToast("请选择性别");
                return;
            }
            // The page changes only after name, password and sex have been set on the activity.
            activity.setNumberPages(1);
        }
    }
}
