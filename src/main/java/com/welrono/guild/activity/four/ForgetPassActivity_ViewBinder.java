/*
 * Gives ButterKnife the binding for a ForgetPassActivity by creating a
 * ForgetPassActivity_ViewBinding from the target, finder and view source.
 */
package com.welrono.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPassActivity_ViewBinder implements ViewBinder<ForgetPassActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPassActivity target, Object source) {
    return new ForgetPassActivity_ViewBinding<>(target, finder, source);
  }
}
