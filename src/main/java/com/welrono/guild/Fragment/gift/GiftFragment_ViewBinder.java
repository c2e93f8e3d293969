/*
 * ButterKnife entry point that hands binding of a GiftFragment to GiftFragment_ViewBinding and
 * returns it as the Unbinder.
 */
package com.welrono.guild.Fragment.gift;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragment_ViewBinding<>(target, finder, source);
  }
}
