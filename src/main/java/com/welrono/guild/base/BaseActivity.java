package com.welrono.guild.base;

import android.app.Activity;

public class BaseActivity extends Activity {}
