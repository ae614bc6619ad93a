/*
 * Assigns PhbActivity's TabLayout and ViewPager from a root view, which is the window's decor view
 * by default, and nulls both fields on unbind. Either lookup throws, naming the field, if its id
 * is missing or the view has another type.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class PhbActivity_ViewBinding implements Unbinder {
  private PhbActivity target;

  @UiThread
  public PhbActivity_ViewBinding(PhbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhbActivity_ViewBinding(PhbActivity target, View source) {
    this.target = target;

    // Both ids come from the phb layout, which PhbActivity uses as its content.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.orderListTab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhbActivity target = this.target;
    // The first unbind sets target to null, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
