/*
 * Fills RegisterFinish's three text fields and two clickable views. Clicks on both the chagePass
 * row and the next view go to the same onClick(View), which tells them apart by id. Each clickable
 * view is kept in its own field so unbind can remove its listener. unbind then nulls every bound
 * field and can run only once.
 */
package com.welrono.guild.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrono.guild.R;

public class RegisterFinish_ViewBinding<T extends RegisterFinish> implements Unbinder {
  protected T target;

  private View view2131690584;

  private View view2131690226;

  public RegisterFinish_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    // findRequiredView throws if the id is absent, and the string names both the field and the
    // method in that error.
    view = finder.findRequiredView(source, R.id.chagePass, "field 'chagePass' and method 'onClick'");
    target.chagePass = finder.castView(view, R.id.chagePass, "field 'chagePass'", LinearLayout.class);
    view2131690584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so RegisterFinish can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'", TextView.class);
    // The shared view variable is overwritten by this second lookup, so the first view had to be
    // saved in its own field already.
    view2131690226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname = null;
    target.phone = null;
    target.xingbie = null;
    target.chagePass = null;
    target.next = null;

    view2131690584.setOnClickListener(null);
    view2131690584 = null;
    view2131690226.setOnClickListener(null);
    view2131690226 = null;

    this.target = null;
  }
}
