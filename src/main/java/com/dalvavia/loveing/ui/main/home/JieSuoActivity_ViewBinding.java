/*
 * Binds JieSuoActivity's annotated view fields to views from its layout and clears them again.
 * Construction looks up each of the fifteen ids in the source view and casts the result to the
 * field's type. unbind nulls the same fields and the stored target, and it can succeed only once
 * per binding.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JieSuoActivity_ViewBinding implements Unbinder {
  private JieSuoActivity target;

  @UiThread
  public JieSuoActivity_ViewBinding(JieSuoActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuoActivity_ViewBinding(JieSuoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.image_txone = Utils.findRequiredViewAsType(source, R.id.image_txone, "field 'image_txone'", CircleImageView.class);
    target.image_txtwo = Utils.findRequiredViewAsType(source, R.id.image_txtwo, "field 'image_txtwo'", CircleImageView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.tx_onename = Utils.findRequiredViewAsType(source, R.id.tx_onename, "field 'tx_onename'", TextView.class);
    target.tx_twoname = Utils.findRequiredViewAsType(source, R.id.tx_twoname, "field 'tx_twoname'", TextView.class);
    target.tx_threename = Utils.findRequiredViewAsType(source, R.id.tx_threename, "field 'tx_threename'", TextView.class);
    target.tx_js = Utils.findRequiredViewAsType(source, R.id.tx_js, "field 'tx_js'", TextView.class);
    target.tx_one = Utils.findRequiredViewAsType(source, R.id.tx_one, "field 'tx_one'", TextView.class);
    target.tx_two = Utils.findRequiredViewAsType(source, R.id.tx_two, "field 'tx_two'", TextView.class);
    target.tx_three = Utils.findRequiredViewAsType(source, R.id.tx_three, "field 'tx_three'", TextView.class);
    target.linlay_one = Utils.findRequiredViewAsType(source, R.id.linlay_one, "field 'linlay_one'", LinearLayout.class);
    target.linlay_two = Utils.findRequiredViewAsType(source, R.id.linlay_two, "field 'linlay_two'", LinearLayout.class);
    target.linlay_three = Utils.findRequiredViewAsType(source, R.id.linlay_three, "field 'linlay_three'", LinearLayout.class);
    target.linlay_dzphb = Utils.findRequiredViewAsType(source, R.id.linlay_dzphb, "field 'linlay_dzphb'", LinearLayout.class);
    target.linlay_plphb = Utils.findRequiredViewAsType(source, R.id.linlay_plphb, "field 'linlay_plphb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.image_txone = null;
    target.image_txtwo = null;
    target.tx_time = null;
    target.tx_onename = null;
    target.tx_twoname = null;
    target.tx_threename = null;
    target.tx_js = null;
    target.tx_one = null;
    target.tx_two = null;
    target.tx_three = null;
    target.linlay_one = null;
    target.linlay_two = null;
    target.linlay_three = null;
    target.linlay_dzphb = null;
    target.linlay_plphb = null;
  }
}
