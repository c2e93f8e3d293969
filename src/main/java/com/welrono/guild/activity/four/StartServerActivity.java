/*
 * Shows a two-page ViewPager with a RadioGroup of two buttons and an indicator line. Checking a
 * button moves the pager, and selecting a page checks the matching button. Scrolling slides the
 * line by half the screen width per page. initView loads the layout and binds the views before it
 * calls initdata, which needs line, kfViewpager and the buttons to be bound already.
 */
package com.welrono.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.adapter.KaiFuFragmentAdapter;
import com.welrono.guild.base.BaseFragmentActivity;

public class StartServerActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_hq)
    RadioButton btnJJ;
    @BindView(R.id.btn_sy)
    RadioButton btnYK;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    /**
     * Set once in initdata to the display width in pixels; the scroll listener uses it to place
     * the line.
     */
    private int screenWidth =0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_startserver);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("开服表");
        back.setVisibility(View.VISIBLE);
        initdata();
    }
    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // The cast assumes line sits in a LinearLayout; any other parent would throw
        // ClassCastException. The width is half the screen by integer division, so 1081 px gives
        // 540.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        lp.width = screenWidth/2;
        line.setLayoutParams(lp);

        kfViewpager.setAdapter(new KaiFuFragmentAdapter(getSupportFragmentManager()));

        // Only btn_hq and btn_sy are mapped, to pages 0 and 1.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_hq:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_sy:
                        kfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });

        // Each listener only moves the other to the state that is already shown, so checking a
        // button from here and the RadioGroup's reply settle after one round.
        kfViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        btnJJ.setChecked(true);
                        break;
                    case 1:
                        btnYK.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // slide the indicator line along with the pager
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Example: with screenWidth 1080, halfway from page 0 to page 1 (position 0,
                // offset 0.5) gives 270; fully on page 1 gives 540, the line's own width, so the
                // line sits under the second button.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth/2.0f);
                line.setLayoutParams(lp);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
