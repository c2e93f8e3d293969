/*
 * ButterKnife entry point: hands binding of a RegisterPhoneFragment to
 * RegisterPhoneFragment_ViewBinding, which fills its @BindView fields.
 */
package com.welrono.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPhoneFragment_ViewBinder implements ViewBinder<RegisterPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterPhoneFragment target, Object source) {
    return new RegisterPhoneFragment_ViewBinding<>(target, finder, source);
  }
}
