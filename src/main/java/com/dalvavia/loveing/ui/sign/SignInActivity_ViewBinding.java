package com.dalvavia.loveing.ui.sign;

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

/**
 * Binds the views of SignInActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each message names the field, so a missing id or a wrong view type points at the field that
    // could not be bound.
    target.image_xy = Utils.findRequiredViewAsType(source, R.id.image_xy, "field 'image_xy'", ImageView.class);
    target.linlay_login = Utils.findRequiredViewAsType(source, R.id.linlay_login, "field 'linlay_login'", LinearLayout.class);
    target.txYzm = Utils.findRequiredViewAsType(source, R.id.tx_yzm, "field 'txYzm'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.tx_userxy = Utils.findRequiredViewAsType(source, R.id.tx_userxy, "field 'tx_userxy'", TextView.class);
    target.tx_ystk = Utils.findRequiredViewAsType(source, R.id.tx_ystk, "field 'tx_ystk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of passing silently, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.image_xy = null;
    target.linlay_login = null;
    target.txYzm = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.tx_userxy = null;
    target.tx_ystk = null;
  }
}
