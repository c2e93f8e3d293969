/*
 * Shows a list of addresses fetched for the logged-in user, with an error layout in place of the
 * list when nothing comes back. initView builds the adapter and picks its boolean flag from the
 * "type" extra. On each resume, the user's token is posted and the handler either fills the
 * adapter or switches to the error layout. Because the request runs on every resume, the list
 * reloads after the user returns from AddAddressActivity, which the tianjia button opens.
 */
package com.welrono.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.Utils;
import com.welrono.bean.AddressBean;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.adapter.AddresAdapter;
import com.welrono.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class ShouHuoActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.dizhi_list)
    ListView dizhiList;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private UserInfo loginUser;
    private AddresAdapter addresAdapter;
    private int type = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // With no "type" extra the default 0 applies and the adapter gets false; only an extra of
        // exactly 1 gives true.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            addresAdapter = new AddresAdapter(ShouHuoActivity.this, true);
        } else {
            addresAdapter = new AddresAdapter(ShouHuoActivity.this, false);
        }
        dizhiList.setAdapter(addresAdapter);

    }

    /**
     * Reads the login user afresh on each call and sends its token as the only form field; the
     * reply comes back through handler with what 1 or 2, not as a return value.
     */
    public void initdata() {
        loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://s.shop.example/app.php/UserAddress/get_lists", map, false);
    }
    // what 1: response body of the address list request; what 2: request failed
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // A null parse result is the only case that hides the list; a non-null list,
                    // even an empty one, is handed to the adapter as-is.
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.toString());
                    if (addressBeen != null) {
                        // Both visibilities are set in each branch so that a later response can
                        // switch back from the error state to the list, or the other way.
                        errorLayout.setVisibility(View.GONE);
                        dizhiList.setVisibility(View.VISIBLE);
                        addresAdapter.setList(addressBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        dizhiList.setVisibility(View.GONE);
                        errorText.setText("尚未添加收货地址");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
    /**
     * One method serves both bound views; the binding sends each click here and the view id picks
     * between closing and opening the add screen.
     */
    @OnClick({R.id.back, R.id.tianjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tianjia:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView is what refreshes the list after a return from
        // the add screen.
        initdata();
    }
}
