/*
 * Looks up three views of the fragment's layout by id and stores them in the fragment's fields.
 * unbind clears those fields again and may run only once per binding.
 */
package com.dalvavia.loveing.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;

/**
 * Binds the views of HdFragment by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class HdFragment_ViewBinding implements Unbinder {
  private HdFragment target;

  /**
   * The only constructor takes the root explicitly: a fragment has no window of its own, so the
   * caller passes the inflated view as source.
   */
  @UiThread
  public HdFragment_ViewBinding(HdFragment target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing a fragment twice.
    this.target = null;

    target.xRefreshView = null;
    target.rcvList = null;
    target.image_bg = null;
  }
}
