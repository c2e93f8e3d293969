/*
 * ButterKnife entry point: creates the RegisterVerificationCode_ViewBinding that does this
 * target's view lookups, and returns it so the views can be unbound later.
 */
package com.welrono.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterVerificationCode_ViewBinder implements ViewBinder<RegisterVerificationCode> {
  @Override
  public Unbinder bind(Finder finder, RegisterVerificationCode target, Object source) {
    return new RegisterVerificationCode_ViewBinding<>(target, finder, source);
  }
}
