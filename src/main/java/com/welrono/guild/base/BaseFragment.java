package com.welrono.guild.base;

import android.support.v4.app.Fragment;

/**
 * 新版页面里的分页（如首页的礼包页）的基类
 */
public class BaseFragment extends Fragment {
}
