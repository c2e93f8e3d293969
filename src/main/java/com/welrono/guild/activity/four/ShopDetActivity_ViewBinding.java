/*
 * Binds the ShopDetActivity layout views into the activity's fields and sends clicks on seven of
 * them (jian, jia, duihuan, denglu, zhuce, shangcheng, zi_duihuan) to its onClick, which switches
 * on the clicked view's id. The constructor resolves each view through the Finder and keeps the
 * seven clickable views so unbind can detach their listeners. unbind clears every bound field,
 * removes those listeners and nulls target, so it works once and a second call throws
 * IllegalStateException.
 */
package com.welrono.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrono.guild.R;

/**
 * After unbind, every view field of the activity listed below is null.
 */
public class ShopDetActivity_ViewBinding<T extends ShopDetActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the jian view so unbind can remove its listener; the six fields after it hold jia,
   * duihuan, denglu, zhuce, shangcheng and zi_duihuan, in the same order they are bound.
   */
  private View view2131690838;

  private View view2131690839;

  private View view2131690273;

  private View view2131690452;

  private View view2131690368;

  private View view2131690453;

  private View view2131690454;

  public ShopDetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    // back is only assigned here; this binder gives it no listener.
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    // The untyped View is kept so it can be stored and given a listener; castView then checks that
    // it is a TextView.
    view = finder.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = finder.castView(view, R.id.jian, "field 'jian'", TextView.class);
    view2131690838 = view;
    // Debounced listeners pass a click on only while no other debounced click is pending, so
    // near-simultaneous taps on jia, jian or duihuan don't all run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shu = finder.findRequiredViewAsType(source, R.id.shu, "field 'shu'", TextView.class);
    view = finder.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = finder.castView(view, R.id.jia, "field 'jia'", TextView.class);
    view2131690839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopjifen = finder.findRequiredViewAsType(source, R.id.shopjifen, "field 'shopjifen'", TextView.class);
    target.keyongjifen = finder.findRequiredViewAsType(source, R.id.keyongjifen, "field 'keyongjifen'", TextView.class);
    target.guize = finder.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
    target.kefu = finder.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    // duihuan is the button that jia, jian and nhandler enable, disable and relabel.
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    view2131690273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopDet = finder.findRequiredViewAsType(source, R.id.shop_det, "field 'shopDet'", TextView.class);
    view = finder.findRequiredView(source, R.id.denglu, "field 'denglu' and method 'onClick'");
    target.denglu = finder.castView(view, R.id.denglu, "field 'denglu'", TextView.class);
    view2131690452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onClick'");
    target.zhuce = finder.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    view2131690368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangcheng, "field 'shangcheng' and method 'onClick'");
    target.shangcheng = finder.castView(view, R.id.shangcheng, "field 'shangcheng'", TextView.class);
    view2131690453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zi_duihuan, "field 'ziDuihuan' and method 'onClick'");
    target.ziDuihuan = finder.castView(view, R.id.zi_duihuan, "field 'ziDuihuan'", TextView.class);
    view2131690454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view that zi_duihuan's click scrolls to the bottom.
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.shuliang = null;
    target.jian = null;
    target.shu = null;
    target.jia = null;
    target.shopjifen = null;
    target.keyongjifen = null;
    target.guize = null;
    target.kefu = null;
    target.duihuan = null;
    target.shopDet = null;
    target.denglu = null;
    target.zhuce = null;
    target.shangcheng = null;
    target.ziDuihuan = null;
    target.scrollview = null;

    // Each listener captures target, so removing them stops the views from referring to the
    // activity through them.
    view2131690838.setOnClickListener(null);
    view2131690838 = null;
    view2131690839.setOnClickListener(null);
    view2131690839 = null;
    view2131690273.setOnClickListener(null);
    view2131690273 = null;
    view2131690452.setOnClickListener(null);
    view2131690452 = null;
    view2131690368.setOnClickListener(null);
    view2131690368 = null;
    view2131690453.setOnClickListener(null);
    view2131690453 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;

    this.target = null;
  }
}
