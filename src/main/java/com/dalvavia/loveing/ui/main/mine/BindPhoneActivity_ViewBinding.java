/*
 * Binds the phone-binding screen's views to BindPhoneActivity fields and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each lookup throws if its id
 * is missing or the view has another type, so the layout must hold all five views with these exact
 * types.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.tx_tj = Utils.findRequiredViewAsType(source, R.id.tx_tj, "field 'tx_tj'", TextView.class);
    target.ed_sjh = Utils.findRequiredViewAsType(source, R.id.ed_sjh, "field 'ed_sjh'", EditText.class);
    target.image_righthd = Utils.findRequiredViewAsType(source, R.id.image_righthd, "field 'image_righthd'", ImageView.class);
    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind() may run only once per binding: target is cleared before the fields, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_tj = null;
    target.ed_sjh = null;
    target.image_righthd = null;
    target.linlay_back = null;
    target.linlay_right = null;
  }
}
