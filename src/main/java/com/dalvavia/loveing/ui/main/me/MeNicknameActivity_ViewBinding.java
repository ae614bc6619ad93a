/*
 * Binds the EditText with id me_nickname_et from the activity's views into
 * MeNicknameActivity.mNicknameET, and clears that field again on unbind.
 */
package com.dalvavia.loveing.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class MeNicknameActivity_ViewBinding implements Unbinder {
  private MeNicknameActivity target;

  @UiThread
  public MeNicknameActivity_ViewBinding(MeNicknameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeNicknameActivity_ViewBinding(MeNicknameActivity target, View source) {
    this.target = target;

    target.mNicknameET = Utils.findRequiredViewAsType(source, R.id.me_nickname_et, "field 'mNicknameET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeNicknameActivity target = this.target;
    // Unbind works once; a second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameET = null;
  }
}
