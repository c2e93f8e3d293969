/*
 * Fills RegisterEdtInformation's view fields from a view source and sends clicks on the next view
 * to its onClick. The constructor looks up each required view by id and casts it. unbind reverses
 * this by nulling those fields and removing the listener, and it may run only once per binding.
 */
package com.welrono.guild.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrono.guild.R;

public class RegisterEdtInformation_ViewBinding<T extends RegisterEdtInformation> implements Unbinder {
  protected T target;

  private View view2131690226;

  /**
   * findRequiredViewAsType fails if the id is missing or the view has another type; the
   * description string names the field in that error.
   */
  public RegisterEdtInformation_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.edtNickname = finder.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.checkBoy = finder.findRequiredViewAsType(source, R.id.check_boy, "field 'checkBoy'", CheckBox.class);
    target.checkGirl = finder.findRequiredViewAsType(source, R.id.check_girl, "field 'checkGirl'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'", TextView.class);
    // The next view is kept in its own field so unbind can detach its listener after target.next
    // is cleared.
    view2131690226 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before it
    // calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtNickname = null;
    target.edtPassword = null;
    target.checkBoy = null;
    target.checkGirl = null;
    target.next = null;

    view2131690226.setOnClickListener(null);
    view2131690226 = null;

    this.target = null;
  }
}
