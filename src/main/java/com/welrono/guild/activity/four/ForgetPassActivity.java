/*
 * Runs a two-step flow in a single frame container. initView shows ForgetPassOneFragment,
 * setNumberPages swaps between the first and second fragment, and setOnePass/setTwePass store
 * strings on the activity where they can be read later. The back view finishes the activity.
 */
package com.welrono.guild.activity.four;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrono.Tools.Utils;
import com.welrono.guild.Fragment.my.ForgetPassOneFragment;
import com.welrono.guild.Fragment.my.ForgetPassTweFragment;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;

public class ForgetPassActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.frame)
    FrameLayout frame;

    /**
     * OnePass starts as an empty string while TwePass starts as null, so readers must handle both
     * cases.
     */
    public String OnePass = "";
    public String TwePass;

    private FragmentManager manager;
    private FragmentTransaction transaction;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("找回密码");
        back.setVisibility(View.VISIBLE);
        manager = getSupportFragmentManager();
        // This stored transaction is committed once here; setNumberPages opens a fresh one each
        // time, since a committed transaction cannot be reused.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame,new ForgetPassOneFragment());
        transaction.commit();
    }

    /**
     * Bound only to the back view, so it takes no View argument.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public void setOnePass(String s){
        OnePass = s;
    }

    public void setTwePass(String s){
        this.TwePass = s;
    }

    /**
     * Hides the soft keyboard so it does not stay over the next page. Page 0 puts a new first
     * fragment in the frame and page 1 a new second one. Any other value commits an empty
     * transaction and the current fragment stays. Each call creates a new instance, so state in
     * the replaced fragment is lost.
     */
    public void setNumberPages(int page){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.hideSoftInputFromWindow(ForgetPassActivity.this.getWindow().getDecorView().getWindowToken(), 0);

        }
        FragmentTransaction transaction = manager.beginTransaction();
        switch (page){
            case 0:
                transaction.replace(R.id.frame,new ForgetPassOneFragment());
                break;
            case 1:
                transaction.replace(R.id.frame,new ForgetPassTweFragment());
                break;
        }
        transaction.commit();

    }
}
