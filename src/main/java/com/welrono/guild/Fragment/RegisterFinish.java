/*
 * Shows the registered user's nickname, account and sex, and offers two actions: signing out or
 * changing the password. onResume reads the logged-in user from Utils each time the fragment
 * resumes, so the labels follow the currently stored user. The next button opens a confirmation
 * dialog that clears the logged-in user and closes the activity. The change-password row starts
 * ChangPass with the user's id and finishes the current activity.
 */
package com.welrono.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.login.fragment.ChangPass;
import com.welrono.guild.view.MillionDialog;

public class RegisterFinish extends Fragment {
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.chagePass)
    LinearLayout chagePass;
    @BindView(R.id.next)
    TextView next;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_finish, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getLoginUser must return a user here, because its fields are read directly.
        UserInfo user = Utils.getLoginUser();
        nickname.setText(user.nickname);
        phone.setText(user.account);
        // Sex 0 shows the male label; every other value, including 1, shows the female one.
        if (user.sex == 0) {
            xingbie.setText("男");
        } else {
            xingbie.setText("女");
        }
    }

    /**
     * Both views share this handler, and the clicked view's id selects the action.
     */
    @OnClick({R.id.next, R.id.chagePass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                SignoutLoading();
                break;
            case R.id.chagePass:
                Intent intent = new Intent(getActivity(), ChangPass.class);
                // The id is read from the stored user at click time and passed under the key "id".
                intent.putExtra("id", Utils.getLoginUser().id);
                startActivity(intent);
                // Finishing right after startActivity removes this activity from the back stack,
                // so back from ChangPass does not return here.
                getActivity().finish();
                break;
        }
    }

    private void SignoutLoading() {
        // Only the OK listener clears the user; nothing here acts when the dialog is cancelled.
        final MillionDialog millionDialog = new MillionDialog(getActivity(), R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        // Confirming signs the user out and closes the register pages.
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                millionDialog.dismiss();
                Utils.setLoginUser(null);
                ToastUtil.showToast("退出");
                getActivity().finish();
            }
        });
        millionDialog.show();
    }

}
