/*
 * Binds the views of the SearchActivity layout into the activity's fields and sends clicks on
 * three of them (back, sreach, delete) to the activity's single onClick, which receives the
 * clicked view. The constructor looks up each view in source through the Finder and keeps the
 * three clickable views so that unbind can detach their listeners later. unbind works only once:
 * it clears the activity's view fields, removes the listeners and then drops target, so a second
 * call throws IllegalStateException.
 */
package com.welrono.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.flexbox.FlexboxLayout;
import com.mc.developmentkit.views.SpringView;
import com.welrono.guild.R;

/**
 * T lets one binder serve SearchActivity or a subclass of it; target is set in the constructor and
 * stays non-null until unbind clears it.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back view's listener; the two view fields below do the same
   * for sreach and delete.
   */
  private View view2131690243;

  private View view2131690456;

  private View view2131689544;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the untyped View is
    // needed again, both to store it and to attach the listener; castView then checks its type.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690243 = view;
    // DebouncingOnClickListener passes a click on to onClick only while no other debounced click
    // is pending, so near-simultaneous taps don't all run; p0 is passed through so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.flexboxLayout = finder.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.sreachListview = finder.findRequiredViewAsType(source, R.id.sreach_listview, "field 'sreachListview'", ListView.class);
    target.sreachSpringview = finder.findRequiredViewAsType(source, R.id.sreach_springview, "field 'sreachSpringview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.lishiLayout = finder.findRequiredViewAsType(source, R.id.lishi_layout, "field 'lishiLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", TextView.class);
    view2131690456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131689544 = view;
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
    // A null target means unbind has already run, and the view fields below would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.gameName = null;
    target.flexboxLayout = null;
    target.sreachListview = null;
    target.sreachSpringview = null;
    target.errorText = null;
    target.errorLayout = null;
    target.lishiLayout = null;
    target.sreach = null;
    target.delete = null;

    // Each anonymous listener captures target, so removing them before the references are dropped
    // stops the views from keeping the activity reachable.
    view2131690243.setOnClickListener(null);
    view2131690243 = null;
    view2131690456.setOnClickListener(null);
    view2131690456 = null;
    view2131689544.setOnClickListener(null);
    view2131689544 = null;

    this.target = null;
  }
}
