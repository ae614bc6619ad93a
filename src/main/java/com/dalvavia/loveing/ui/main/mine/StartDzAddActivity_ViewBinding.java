/*
 * Butter Knife binding for StartDzAddActivity. It looks up three required views by id and stores
 * them in the activity's fields; the field image_top is bound to the id relay_top. unbind clears
 * those fields and the stored target, so it can run only once.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class StartDzAddActivity_ViewBinding implements Unbinder {
  private StartDzAddActivity target;

  @UiThread
  public StartDzAddActivity_ViewBinding(StartDzAddActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartDzAddActivity_ViewBinding(StartDzAddActivity target, View source) {
    this.target = target;

    target.tx_kt = Utils.findRequiredViewAsType(source, R.id.tx_kt, "field 'tx_kt'", TextView.class);
    target.image_top = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'image_top'", ImageView.class);
    target.image_dzsc = Utils.findRequiredViewAsType(source, R.id.image_dzsc, "field 'image_dzsc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartDzAddActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_kt = null;
    target.image_top = null;
    target.image_dzsc = null;
  }
}
