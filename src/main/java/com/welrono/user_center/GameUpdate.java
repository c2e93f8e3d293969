package com.welrono.user_center;

import android.app.Activity;

/**
 * 游戏更新
 */
public class GameUpdate extends Activity {
}
