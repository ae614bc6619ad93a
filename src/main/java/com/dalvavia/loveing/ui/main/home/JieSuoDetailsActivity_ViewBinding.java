package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

/**
 * Binds the views of JieSuoDetailsActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class JieSuoDetailsActivity_ViewBinding implements Unbinder {
  private JieSuoDetailsActivity target;

  @UiThread
  public JieSuoDetailsActivity_ViewBinding(JieSuoDetailsActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuoDetailsActivity_ViewBinding(JieSuoDetailsActivity target, View source) {
    this.target = target;

    // tx_gz and tx_kt must both be TextViews in the layout; another type throws at bind.
    target.tx_gz = Utils.findRequiredViewAsType(source, R.id.tx_gz, "field 'tx_gz'", TextView.class);
    target.tx_kt = Utils.findRequiredViewAsType(source, R.id.tx_kt, "field 'tx_kt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding is spent; a second unbind throws, and the activity keeps no views.
    this.target = null;

    target.tx_gz = null;
    target.tx_kt = null;
  }
}
