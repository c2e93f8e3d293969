/*
 * Looks up four required views in the source and assigns them to the fragment's fields; unbind
 * sets those fields to null and drops the target. findRequiredViewAsType fails when a view is
 * missing or has another type, and the quoted field name goes into that error.
 */
package com.welrono.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.welrono.guild.R;

public class StartServerJJFragment_ViewBinding<T extends StartServerJJFragment> implements Unbinder {
  protected T target;

  public StartServerJJFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.kaifuList = finder.findRequiredViewAsType(source, R.id.kaifuList, "field 'kaifuList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorText = null;
    target.errorLayout = null;
    target.kaifuList = null;
    target.springview = null;

    // Clearing the reference last lets the check above catch a repeated unbind.
    this.target = null;
  }
}
