/*
 * ButterKnife entry point: creates a RegisterEdtInformation_ViewBinding for the target, and that
 * binding does the view lookups; the returned Unbinder releases them.
 */
package com.welrono.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterEdtInformation_ViewBinder implements ViewBinder<RegisterEdtInformation> {
  @Override
  public Unbinder bind(Finder finder, RegisterEdtInformation target, Object source) {
    return new RegisterEdtInformation_ViewBinding<>(target, finder, source);
  }
}
