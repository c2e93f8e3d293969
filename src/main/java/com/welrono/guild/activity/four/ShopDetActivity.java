/*
 * Shows one shop item, fetched by the id passed in the launching Intent, and lets the user choose
 * a quantity and redeem it with points. onCreate posts the id, and handler fills the views from
 * the reply, stores the unit cost in suoxufen and then calls getUserFen, whose reply reaches
 * nhandler and sets keyongfen, the user's available points. jia and jian recompute the total as
 * unit cost times the count in shu, then enable or grey out the duihuan button by comparing
 * suoxufen with keyongfen. duihuan opens an address popup when xushi is 1 or a dialog when it is
 * 2, and an EventBus address event rebuilds that popup with the chosen address.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.bean.AboutUs;
import com.welrono.bean.EventBusAddressBean;
import com.welrono.bean.ShopDetBean;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.user_center.LoginActivity;
import com.welrono.guild.view.DuihuanDialog;
import com.welrono.guild.view.PopupWindow_address;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopDetActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.shop_det)
    TextView shopDet;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.duihuan)
    TextView duihuan;
    /**
     * Null until the detail reply has been parsed; onClick checks it before jia, jian or duihuan
     * run, and nhandler checks it before enabling the button.
     */
    protected ShopDetBean shopBean;
    /**
     * The item id from the Intent; it is sent in the detail request and passed on to the popup and
     * the dialog.
     */
    private String stringExtra;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shared title bar manager; onCreate points it at this activity before setting the back action
     * and, later, the title.
     */
    private TitleBarManager insetance;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.shopjifen)
    TextView shopjifen;
    @BindView(R.id.keyongjifen)
    TextView keyongjifen;

    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kefu)
    TextView kefu;
    /**
     * Kept so an address event can dismiss and replace the popup, and so onResume can ask it to
     * reload its address.
     */
    private PopupWindow_address popupWindow_address;
    /**
     * Total points the current quantity costs: the unit cost once the item loads, then unit cost
     * times shu after each jia or jian.
     */
    private int suoxufen;
    /**
     * The user's available points, set by nhandler; it stays 0 until then and is reset to 0 when
     * the user reply does not parse.
     */
    private int keyongfen;
    @BindView(R.id.denglu)
    TextView denglu;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.shangcheng)
    TextView shangcheng;
    @BindView(R.id.zi_duihuan)
    TextView ziDuihuan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * zhi and jf are captured by duihuan for the popup path and reused by getEventBus; Title is
     * the item name from the detail reply.
     */
    private Integer zhi;
    private String Title;
    private String jf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        stringExtra = getIntent().getStringExtra("id");
        insetance = TitleBarManager.getInsetance();
        insetance.setContext(this);
        insetance.setBack();
        guize.setText(HttpCom.guize);


        // The reply arrives in handler, where what 1 carries the response body and what 2 signals
        // a network failure.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", stringExtra);
        HttpCom.POST(handler, "https://s.shop.example/app.php/PointShop/get_data", map, false);

        // The contact text comes from the stored AboutUs record with id 2; if there is none, kefu
        // is left unchanged, and a database error is only logged.
        DbManager db = DatabaseHelper.getDbManager();
        try {
            AboutUs byId = db.findById(AboutUs.class,2);
            if (byId!=null){
                kefu.setText("如有疑问请联系在线客服"+byId.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If the parser returns null, the screen is left as the layout set it.
                    shopBean = HttpUtils.DNSshopdet(msg.obj.toString());
                    if (shopBean != null) {
                        shuliang.setText("库存：" + shopBean.shuliang);
                        // Zero stock disables redemption at once; nhandler's else-if then keeps it
                        // disabled even when points suffice.
                        if (shopBean.shuliang.equals("0")) {
                            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                            duihuan.setEnabled(false);
                        }
                        shopjifen.setText(shopBean.jifen);
                        Title = shopBean.name;
                        insetance.setTitle(Title);
                        shopDet.setText(shopBean.xiangqing);
                        // The cost of one unit; jia and jian parse shopBean.jifen again and
                        // multiply it by the count.
                        suoxufen = Integer.valueOf(shopBean.jifen);
                        Glide.with(x.app()).load(shopBean.icon).error(R.mipmap.tutu).into(icon);
                        if (shopBean.shuliang.equals("0")) {
                            shu.setText("0");
                        }
                        // The points request is sent only after the item has loaded, so nhandler
                        // compares against a real cost.
                        getUserFen();
                    }
                    break;
                case 2:
                    Utils.TS("网络异常");
                    break;
            }
        }
    };

    /**
     * With shopBean still null, the quantity and redeem buttons do nothing; register and login
     * each open only when no user is logged in.
     */
    @OnClick({R.id.duihuan, R.id.zhuce, R.id.denglu, R.id.shangcheng, R.id.zi_duihuan, R.id.jian, R.id.jia})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jian:
                if (shopBean != null)
                    jian();
                break;
            case R.id.jia:
                if (shopBean != null)
                    jia();
                break;
            case R.id.duihuan:
                if (shopBean != null)
                    duihuan();
                break;
            case R.id.zhuce:
                if (Utils.getLoginUser() != null) {
                    ToastUtil.showToast("退出登录后注册");
                } else {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
            case R.id.denglu:
                if (Utils.getLoginUser() != null) {
                    ToastUtil.showToast("您已经登陆过了");
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.shangcheng:
                this.finish();
                break;
            case R.id.zi_duihuan:
                // Jumps to the bottom of the scroll content.
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }

    /**
     * 兑换实物 虚拟物品
     */
    public void duihuan() {
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            Utils.TS("请先登录后兑换");
        } else {
            // Values of xushi other than 1 and 2 do nothing.
            if (shopBean != null)
                switch (shopBean.xushi) {
                    case 1:
                        if (shopBean.shuliang.equals("0")) {
                            ToastUtil.showToast("库存不足");
                        } else {
                            // Quantity and total are read back from the views, so they match what
                            // jia or jian last showed, and are stored in fields so getEventBus can
                            // rebuild the popup.
                            zhi = Integer.valueOf(shu.getText().toString());
                            jf = shopjifen.getText().toString();
                            popupWindow_address = new PopupWindow_address(this, stringExtra, zhi, jf);
                            popupWindow_address.showAtLocation((View) findViewById(R.id.sxc), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        break;
                    case 2:
                        if (shopBean.shuliang.equals("0")) {
                            ToastUtil.showToast("库存不足");
                        } else {
                            // These locals shadow the fields, so the dialog path leaves zhi and jf
                            // as they were.
                            Integer zhi = Integer.valueOf(shu.getText().toString());
                            String jf = shopjifen.getText().toString();
                            new DuihuanDialog(this, R.style.MillionDialogStyle, stringExtra, zhi, jf, Title).show();
                        }
                        break;
                }
        }
    }


    /**
     * 每次点击 重新刷新兑换数量和所需积分
     */
    public void jia() {
        // Example: unit cost 50, shu 2, stock 5 gives count 3, shopjifen "150" and suoxufen 150;
        // with keyongfen 120 the button then reads 积分不足 and is disabled.
        String temp = shu.getText().toString();
        String jifenText = shopjifen.getText().toString();
        Integer zhi = Integer.valueOf(temp);
        Integer ji = Integer.valueOf(shopBean.jifen);
        if (shopBean.shuliang.equals("0")) {
            ToastUtil.showToast("库存不足");
        } else {
            // At the stock limit the count is not raised, but the code below still reprices the
            // unchanged count and resets the button.
            if (zhi == Integer.valueOf(shopBean.shuliang)) {
                ToastUtil.showToast("没有更多库存了~");
            } else {
                zhi = zhi + 1;
            }

            // When xushi is 2, any count above 1 is refused and the views keep their old values.
            if (shopBean != null && shopBean.xushi == 2&&zhi > 1) {
                ToastUtil.showToast("虚拟物品一次兑换一个");
            } else {
                // Only a count of exactly 100 is refused; since the count rises by one per click,
                // the quantity stops at 99.
                if (zhi == 100) {
                    Utils.TS("每次最多兑换99件");
                } else {
                    jifenText = ji * zhi + "";
                    shopjifen.setText(jifenText);
                    shu.setText(zhi + "");
                    suoxufen = ji * zhi;
                    if (suoxufen <= keyongfen) {
                        duihuan.setText("立即兑换");
                        duihuan.setEnabled(true);
                        duihuan.setBackgroundResource(R.drawable.btn_queren);
                    } else {
                        duihuan.setText("积分不足");
                        duihuan.setEnabled(false);
                        duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                    }
                }
            }
        }
    }

    /**
     * Lowers the count by one and reprices it, as jia does; from 1 the new count would be 0, so
     * only a toast is shown and no view changes, and a count of 0 (zero stock) is ignored.
     */
    public void jian() {
        Integer zhi = Integer.valueOf(shu.getText().toString());
        Integer ji = Integer.valueOf(shopBean.jifen);
        if (zhi > 0) {
            zhi = zhi - 1;
            if (zhi == 0) {
                Utils.TS("至少兑换一件");
            } else {
                shopjifen.setText(ji * zhi + "");
                shu.setText(zhi + "");
                suoxufen = ji * zhi;
                if (suoxufen <= keyongfen) {
                    duihuan.setText("立即兑换");
                    duihuan.setEnabled(true);
                    duihuan.setBackgroundResource(R.drawable.btn_queren);
                } else {
                    duihuan.setText("积分不足");
                    duihuan.setEnabled(false);
                    duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                }
            }
        }
    }

    /**
     * Called after the item loads and on every onResume; with no login it greys out the button and
     * shows dashes, leaving keyongfen unchanged.
     */
    public void getUserFen() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> mapUserInfo = new HashMap<>();
            mapUserInfo.put("token", loginUser.token);
            HttpCom.POST(nhandler, "https://s.shop.example/app.php/user/get_user_info", mapUserInfo, false);
        } else {
            keyongjifen.setText("可用积分：----");
            duihuan.setText("请先登录");
            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
            duihuan.setEnabled(false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler nhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, so a failed user request leaves the points text and the
            // button as they were.
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        keyongjifen.setText("可用积分：" + userInfo.jifen);
                        keyongfen = Integer.valueOf(userInfo.jifen);
                    } else {
                        keyongjifen.setText("可用积分：----");
                        keyongfen = 0;
                    }
                    // Enough points enable the button again (after a login, say), but a button greyed
                    // out for zero stock stays greyed out.
                    if (suoxufen > keyongfen) {
                        duihuan.setText("积分不足");
                        duihuan.setEnabled(false);
                        duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                    } else if (shopBean != null && !shopBean.shuliang.equals("0")) {
                        duihuan.setText("立即兑换");
                        duihuan.setEnabled(true);
                        duihuan.setBackgroundResource(R.drawable.btn_queren);
                    }

                    break;
            }
        }
    };
    /**
     * Set once an address event has rebuilt the popup; after that, onResume no longer asks the
     * popup to reload its address.
     */
    private boolean haveEventBus=false;

    @Subscribe
    public void getEventBus(EventBusAddressBean bean) {
        switch (bean.what) {
            case 1:
                haveEventBus=true;
                if (popupWindow_address != null) {
                    popupWindow_address.dismiss();
                }
                popupWindow_address = new PopupWindow_address(this, stringExtra, zhi, jf, bean);
                popupWindow_address.showAtLocation((View) findViewById(R.id.sxc), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the points on every return to the screen, for example after logging in through
        // denglu.
        getUserFen();

        // Checked first so repeated resumes register the activity only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!haveEventBus){
            if (popupWindow_address!=null){
                popupWindow_address.getAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * 显示图片
     */
    private static class ResouroceImageGetter implements Html.ImageGetter {
        private final Context context;

        public ResouroceImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // getIdentifier returns 0 when no such drawable exists, and getDrawable then throws
            // Resources.NotFoundException.
            int resId = context.getResources().getIdentifier(source, "drawable", "org.xutils");
            Drawable drawable = context.getResources().getDrawable(resId);
            // Html draws the image within the drawable's bounds, so they are set to its natural
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
