/*
 * ButterKnife entry point: creates a StartServerYKFragment_ViewBinding that fills the fragment's
 * four view fields, and returns it as the Unbinder.
 */
package com.welrono.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerYKFragment_ViewBinder implements ViewBinder<StartServerYKFragment> {
  @Override
  public Unbinder bind(Finder finder, StartServerYKFragment target, Object source) {
    return new StartServerYKFragment_ViewBinding<>(target, finder, source);
  }
}
