/*
 * Copies the views with ids rv_list, edit_bt and edit_ms from the layout into PhotoAddActivity's
 * fields, and Utils.findRequiredViewAsType fails if one of them is absent or of another type.
 * unbind sets those fields back to null. The one-argument constructor looks the views up in the
 * activity's decor view.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class PhotoAddActivity_ViewBinding implements Unbinder {
  private PhotoAddActivity target;

  @UiThread
  public PhotoAddActivity_ViewBinding(PhotoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAddActivity_ViewBinding(PhotoAddActivity target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.edit_bt = Utils.findRequiredViewAsType(source, R.id.edit_bt, "field 'edit_bt'", EditText.class);
    target.edit_ms = Utils.findRequiredViewAsType(source, R.id.edit_ms, "field 'edit_ms'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAddActivity target = this.target;
    // target also marks whether the views are still bound: a second unbind finds it null and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.edit_bt = null;
    target.edit_ms = null;
  }
}
