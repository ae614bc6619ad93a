/*
 * Connects CommunityAddActivity's five view fields to views found by id in a source view, and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as the source. unbind may be called only once per binding.
 */
package com.dalvavia.loveing.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.view.LinesEditView;

public class CommunityAddActivity_ViewBinding implements Unbinder {
  private CommunityAddActivity target;

  @UiThread
  public CommunityAddActivity_ViewBinding(CommunityAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityAddActivity_ViewBinding(CommunityAddActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name is used in the library's error
    // message when the view cannot be bound.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.edit_xpbt = Utils.findRequiredViewAsType(source, R.id.edit_xpbt, "field 'edit_xpbt'", LinesEditView.class);
    target.tx_viptz = Utils.findRequiredViewAsType(source, R.id.tx_viptz, "field 'tx_viptz'", TextView.class);
    target.tbYy = Utils.findRequiredViewAsType(source, R.id.tb_yy, "field 'tbYy'", ToggleButton.class);
    target.tbYy1 = Utils.findRequiredViewAsType(source, R.id.tb_yy1, "field 'tbYy1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAddActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.edit_xpbt = null;
    target.tx_viptz = null;
    target.tbYy = null;
    target.tbYy1 = null;
  }
}
