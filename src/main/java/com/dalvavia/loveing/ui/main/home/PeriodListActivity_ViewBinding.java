/*
 * Assigns the activity's RecyclerView field from id rv_list under a root view, which is the
 * window's decor view by default, and clears the field on unbind.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class PeriodListActivity_ViewBinding implements Unbinder {
  private PeriodListActivity target;

  @UiThread
  public PeriodListActivity_ViewBinding(PeriodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriodListActivity_ViewBinding(PeriodListActivity target, View source) {
    this.target = target;

    // Throws, naming rcvList, if rv_list is missing or is not a RecyclerView.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodListActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
  }
}
