/*
 * Butter Knife binding for DiaryAddActivity. The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up rv_list as a RecyclerView and edit_xpbt as a
 * LinesEditView, then stores them in the activity's fields.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.view.LinesEditView;

public class DiaryAddActivity_ViewBinding implements Unbinder {
  private DiaryAddActivity target;

  @UiThread
  public DiaryAddActivity_ViewBinding(DiaryAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryAddActivity_ViewBinding(DiaryAddActivity target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.edit_xpbt = Utils.findRequiredViewAsType(source, R.id.edit_xpbt, "field 'edit_xpbt'", LinesEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryAddActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.edit_xpbt = null;
  }
}
