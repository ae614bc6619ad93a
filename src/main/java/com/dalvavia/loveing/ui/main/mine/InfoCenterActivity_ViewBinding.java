/*
 * Binds InfoCenterActivity's annotated view fields to the views with matching ids, and clears them
 * again on unbind. Butter Knife's findRequiredViewAsType fails at bind time if an id is missing
 * from the layout or the view has a different type.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoCenterActivity_ViewBinding implements Unbinder {
  private InfoCenterActivity target;

  @UiThread
  public InfoCenterActivity_ViewBinding(InfoCenterActivity target) {
    // Uses the activity window's decor view as the root to search, so the layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoCenterActivity_ViewBinding(InfoCenterActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.image_txone = Utils.findRequiredViewAsType(source, R.id.image_txone, "field 'image_txone'", CircleImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", EditText.class);
    target.tx_xb = Utils.findRequiredViewAsType(source, R.id.tx_xb, "field 'tx_xb'", TextView.class);
    target.image_txtwo = Utils.findRequiredViewAsType(source, R.id.image_txtwo, "field 'image_txtwo'", CircleImageView.class);
    target.tx_nvname = Utils.findRequiredViewAsType(source, R.id.tx_nvname, "field 'tx_nvname'", TextView.class);
    target.tx_nvxb = Utils.findRequiredViewAsType(source, R.id.tx_nvxb, "field 'tx_nvxb'", TextView.class);
    target.linlay_zhgx = Utils.findRequiredViewAsType(source, R.id.linlay_zhgx, "field 'linlay_zhgx'", LinearLayout.class);
    target.linlay_tx = Utils.findRequiredViewAsType(source, R.id.linlay_tx, "field 'linlay_tx'", LinearLayout.class);
    target.linlay_xb = Utils.findRequiredViewAsType(source, R.id.linlay_xb, "field 'linlay_xb'", LinearLayout.class);
    target.linlay_clearfocus = Utils.findRequiredViewAsType(source, R.id.linlay_clearfocus, "field 'linlay_clearfocus'", LinearLayout.class);
    target.linlay_lybgone = Utils.findRequiredViewAsType(source, R.id.linlay_lybgone, "field 'linlay_lybgone'", LinearLayout.class);
    target.tx_zhgx = Utils.findRequiredViewAsType(source, R.id.tx_zhgx, "field 'tx_zhgx'", TextView.class);
    target.image_yd = Utils.findRequiredViewAsType(source, R.id.image_yd, "field 'image_yd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCenterActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.image_txone = null;
    target.tx_name = null;
    target.tx_xb = null;
    target.image_txtwo = null;
    target.tx_nvname = null;
    target.tx_nvxb = null;
    target.linlay_zhgx = null;
    target.linlay_tx = null;
    target.linlay_xb = null;
    target.linlay_clearfocus = null;
    target.linlay_lybgone = null;
    target.tx_zhgx = null;
    target.image_yd = null;
  }
}
