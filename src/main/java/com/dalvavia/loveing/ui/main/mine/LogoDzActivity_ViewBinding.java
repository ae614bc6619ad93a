/*
 * Binds LogoDzActivity's one annotated field, tx_kt, to its view by id, and nulls it on unbind.
 * Binding fails if the layout has no such view or it is not a TextView. A second unbind throws
 * because the target is already cleared.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class LogoDzActivity_ViewBinding implements Unbinder {
  private LogoDzActivity target;

  @UiThread
  public LogoDzActivity_ViewBinding(LogoDzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoDzActivity_ViewBinding(LogoDzActivity target, View source) {
    this.target = target;

    target.tx_kt = Utils.findRequiredViewAsType(source, R.id.tx_kt, "field 'tx_kt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoDzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_kt = null;
  }
}
