/*
 * Butter Knife entry for MyFragment: each bind call returns a new MyFragment_ViewBinding, which
 * serves as the Unbinder.
 */
package com.welrono.guild.Fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragment_ViewBinding<>(target, finder, source);
  }
}
