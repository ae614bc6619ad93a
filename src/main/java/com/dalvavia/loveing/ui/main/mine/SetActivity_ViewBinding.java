package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

/**
 * Binds the views of SetActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // All four ids are required. A missing id or a different view class throws while the activity
    // binds.
    target.tx_lgout = Utils.findRequiredViewAsType(source, R.id.tx_lgout, "field 'tx_lgout'", TextView.class);
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'tx_version'", TextView.class);
    target.linlay_fk = Utils.findRequiredViewAsType(source, R.id.linlay_fk, "field 'linlay_fk'", LinearLayout.class);
    target.linlay_gy = Utils.findRequiredViewAsType(source, R.id.linlay_gy, "field 'linlay_gy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws. After the first, all four fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_lgout = null;
    target.tx_version = null;
    target.linlay_fk = null;
    target.linlay_gy = null;
  }
}
