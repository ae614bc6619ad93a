/*
 * Butter Knife binding that finds tx_gz in the activity's view tree, by default the window's decor
 * view, and stores it in the activity's field. unbind clears that field and this binding's
 * reference.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class BxGzActivity_ViewBinding implements Unbinder {
  private BxGzActivity target;

  @UiThread
  public BxGzActivity_ViewBinding(BxGzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BxGzActivity_ViewBinding(BxGzActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView.
    target.tx_gz = Utils.findRequiredViewAsType(source, R.id.tx_gz, "field 'tx_gz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxGzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_gz = null;
  }
}
