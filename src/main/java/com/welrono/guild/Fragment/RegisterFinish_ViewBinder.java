/*
 * ButterKnife entry point that hands binding of a RegisterFinish to its RegisterFinish_ViewBinding
 * and returns that as the Unbinder.
 */
package com.welrono.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFinish_ViewBinder implements ViewBinder<RegisterFinish> {
  @Override
  public Unbinder bind(Finder finder, RegisterFinish target, Object source) {
    return new RegisterFinish_ViewBinding<>(target, finder, source);
  }
}
