/*
 * Hosts the four registration steps as fragments swapped into one frame. The values the steps
 * collect are kept in public fields so later steps can read them. setNumberPages shows the step at
 * the given index, starting at 0.
 */
package com.welrono.guild.activity.four;

import android.support.v4.app.Fragment;

import com.welrono.guild.Fragment.RegisterEdtInformation;
import com.welrono.guild.Fragment.RegisterFinish;
import com.welrono.guild.Fragment.RegisterPhoneFragment;
import com.welrono.guild.Fragment.RegisterVerificationCode;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

/**
 * 注册：依次为 0 昵称密码性别、1 手机号、2 验证码、3 完成；各页填好的值存在这里
 */
public class RegisterActivity extends BaseFragmentActivity {

    /**
     * The index is the step number passed to setNumberPages; a value outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] PAGES = {RegisterEdtInformation.class, RegisterPhoneFragment.class,
            RegisterVerificationCode.class, RegisterFinish.class};

    public String name;
    public String pass;
    public String xingbie;
    /**
     * phone has no setter here and is assigned directly.
     */
    public String phone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        TitleBarManager.getInstance().init(this).setTitle("注册");
        setNumberPages(0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setXing(String xingbie) {
        this.xingbie = xingbie;
    }

    public void setNumberPages(int page) {
        // Each call creates a fresh fragment and replaces whichever step is showing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, Fragment.instantiate(this, PAGES[page].getName())).commit();
    }
}
