/*
 * Connects ShouHuoActivity's annotated fields to views in source and sends clicks on back and
 * tianjia to its onClick(View). The constructor looks up each view by id and casts it to the
 * field's type. For the two clickable views it also keeps the View in a field so that unbind can
 * later detach the listener. unbind clears all of this once and refuses a second call.
 */
package com.welrono.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrono.guild.R;

public class ShouHuoActivity_ViewBinding<T extends ShouHuoActivity> implements Unbinder {
  protected T target;

  private View view2131690243;

  private View view2131690249;

  public ShouHuoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The view is fetched untyped first because the same View is both cast into the field and
    // given the click listener below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690243 = view;
    // The debouncing listener drops extra clicks posted in the same frame, so one fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'onClick'");
    target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'", TextView.class);
    view2131690249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dizhiList = finder.findRequiredViewAsType(source, R.id.dizhi_list, "field 'dizhiList'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tou = null;
    target.back = null;
    target.title = null;
    target.tianjia = null;
    target.dizhiList = null;
    target.errorText = null;
    target.errorLayout = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131690243.setOnClickListener(null);
    view2131690243 = null;
    view2131690249.setOnClickListener(null);
    view2131690249 = null;

    this.target = null;
  }
}
