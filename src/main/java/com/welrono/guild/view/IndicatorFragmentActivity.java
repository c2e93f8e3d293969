/*
 * Abstract support-library FragmentActivity that declares no members of its own.
 */
package com.welrono.guild.view;

import android.support.v4.app.FragmentActivity;

public abstract class IndicatorFragmentActivity extends FragmentActivity {
}
