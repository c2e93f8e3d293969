/*
 * Gives ButterKnife the binding for a WebGuanWangActivity by creating a
 * WebGuanWangActivity_ViewBinding from the target, finder and view source.
 */
package com.welrono.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebGuanWangActivity_ViewBinder implements ViewBinder<WebGuanWangActivity> {
  @Override
  public Unbinder bind(Finder finder, WebGuanWangActivity target, Object source) {
    return new WebGuanWangActivity_ViewBinding<>(target, finder, source);
  }
}
