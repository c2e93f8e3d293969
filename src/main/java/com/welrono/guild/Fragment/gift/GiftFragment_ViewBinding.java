/*
 * Binds GiftFragment's annotated fields to views looked up in source through Finder, and routes
 * clicks on sreach to target.onClick. The constructor does all the lookups and casts. unbind
 * clears every field, removes the click listener and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.welrono.guild.Fragment.gift;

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

import com.liaoinstan.springview.widget.SpringView;
import com.welrono.guild.R;

/**
 * Generic over GiftFragment so subclasses of the fragment can be bound with the same code.
 */
public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  /**
   * Held until unbind, which uses it to clear the fields and then sets it to null to mark the
   * binding as released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131690456;

  public GiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    // Fetched as a plain View first because the same object is needed both for the typed sreach
    // field and for the listener.
    View view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    view2131690456 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.giftList = finder.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.informationHead = finder.findRequiredViewAsType(source, R.id.information_head, "field 'informationHead'", LinearLayout.class);
    target.viewSearchHead = finder.findRequiredViewAsType(source, R.id.view_search_head, "field 'viewSearchHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.sreach = null;
    target.gameName = null;
    target.giftList = null;
    target.springview = null;
    target.title = null;
    target.errorText = null;
    target.errorLayout = null;
    target.informationHead = null;
    target.viewSearchHead = null;

    // Removing the listener stops a later click from calling onClick on a fragment whose fields
    // are now null.
    view2131690456.setOnClickListener(null);
    view2131690456 = null;


    this.target = null;
  }
}
