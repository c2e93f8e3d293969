/*
 * Gives ButterKnife the binding for a StartServerActivity by creating a
 * StartServerActivity_ViewBinding from the target, finder and view source.
 */
package com.welrono.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerActivity_ViewBinder implements ViewBinder<StartServerActivity> {
  @Override
  public Unbinder bind(Finder finder, StartServerActivity target, Object source) {
    return new StartServerActivity_ViewBinding<>(target, finder, source);
  }
}
