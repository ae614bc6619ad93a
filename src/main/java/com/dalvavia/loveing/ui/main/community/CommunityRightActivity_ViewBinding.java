/*
 * Fills CommunityRightActivity's three row fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, the whole activity content, and
 * delegates to the two-argument form, which looks up each id and casts it, failing with the field
 * name when a view is missing or of another type. unbind nulls the fields and the target; calling
 * it twice throws IllegalStateException.
 */
package com.dalvavia.loveing.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class CommunityRightActivity_ViewBinding implements Unbinder {
  private CommunityRightActivity target;

  @UiThread
  public CommunityRightActivity_ViewBinding(CommunityRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityRightActivity_ViewBinding(CommunityRightActivity target, View source) {
    this.target = target;

    target.linlay_wdfb = Utils.findRequiredViewAsType(source, R.id.linlay_wdfb, "field 'linlay_wdfb'", LinearLayout.class);
    target.linlay_wdxx = Utils.findRequiredViewAsType(source, R.id.linlay_wdxx, "field 'linlay_wdxx'", LinearLayout.class);
    target.linlay_sqgz = Utils.findRequiredViewAsType(source, R.id.linlay_sqgz, "field 'linlay_sqgz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlay_wdfb = null;
    target.linlay_wdxx = null;
    target.linlay_sqgz = null;
  }
}
