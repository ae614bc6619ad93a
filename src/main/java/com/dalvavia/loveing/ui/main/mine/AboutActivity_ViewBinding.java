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
 * Binds the views of AboutActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Every view is required: a layout without one of these ids, or with another view class,
    // throws here.
    target.linlay_fk = Utils.findRequiredViewAsType(source, R.id.linlay_fk, "field 'linlay_fk'", LinearLayout.class);
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'tx_version'", TextView.class);
    // tx_version and tx_version1 are separate ids, and both must be in the layout.
    target.tx_version1 = Utils.findRequiredViewAsType(source, R.id.tx_version1, "field 'tx_version1'", TextView.class);
    target.linlay_meizuxy = Utils.findRequiredViewAsType(source, R.id.linlay_meizuxy, "field 'linlay_meizuxy'", LinearLayout.class);
    target.linlay_meizuzc = Utils.findRequiredViewAsType(source, R.id.linlay_meizuzc, "field 'linlay_meizuzc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws. After the first, all five fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlay_fk = null;
    target.tx_version = null;
    target.tx_version1 = null;
    target.linlay_meizuxy = null;
    target.linlay_meizuzc = null;
  }
}
