/*
 * Connects BuyVipActivity's @BindView fields to the views of its layout and releases them again.
 * Construction with just the activity searches its window decor view. Every field is filled
 * through findRequiredViewAsType, which throws when an id is absent or its view is not of the
 * named type, so layout and field types must change together. unbind() nulls the same nine fields
 * so that no views are held afterwards.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    this.target = target;

    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
    target.image_txone = Utils.findRequiredViewAsType(source, R.id.image_txone, "field 'image_txone'", CircleImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_tq = Utils.findRequiredViewAsType(source, R.id.tx_tq, "field 'tx_tq'", TextView.class);
    target.tx_kt = Utils.findRequiredViewAsType(source, R.id.tx_kt, "field 'tx_kt'", TextView.class);
    target.linlay_by = Utils.findRequiredViewAsType(source, R.id.linlay_by, "field 'linlay_by'", LinearLayout.class);
    target.linlay_bj = Utils.findRequiredViewAsType(source, R.id.linlay_bj, "field 'linlay_bj'", LinearLayout.class);
    target.linlay_bn = Utils.findRequiredViewAsType(source, R.id.linlay_bn, "field 'linlay_bn'", LinearLayout.class);
    // linlay_right is bound as a LinearLayout here, matching the field in BuyVipActivity, while
    // the phone-binding screen binds the same id as a RelativeLayout.
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlay_back = null;
    target.image_txone = null;
    target.tx_name = null;
    target.tx_tq = null;
    target.tx_kt = null;
    target.linlay_by = null;
    target.linlay_bj = null;
    target.linlay_bn = null;
    target.linlay_right = null;
  }
}
