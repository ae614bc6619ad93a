/*
 * Binds the EditText with id me_signature_et into MeSignatureActivity.mSignatureET, and clears
 * that field again on unbind.
 */
package com.dalvavia.loveing.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class MeSignatureActivity_ViewBinding implements Unbinder {
  private MeSignatureActivity target;

  @UiThread
  public MeSignatureActivity_ViewBinding(MeSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSignatureActivity_ViewBinding(MeSignatureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or is not an EditText; the quoted field
    // name is used in that error.
    target.mSignatureET = Utils.findRequiredViewAsType(source, R.id.me_signature_et, "field 'mSignatureET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSignatureActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignatureET = null;
  }
}
