/*
 * Binds the TextView with id tx_jcgx from the activity's window into
 * AccountRelationshipActivity.tx_jcgx, and clears it on unbind.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class AccountRelationshipActivity_ViewBinding implements Unbinder {
  private AccountRelationshipActivity target;

  @UiThread
  public AccountRelationshipActivity_ViewBinding(AccountRelationshipActivity target) {
    // Looks the view up under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRelationshipActivity_ViewBinding(AccountRelationshipActivity target, View source) {
    this.target = target;

    target.tx_jcgx = Utils.findRequiredViewAsType(source, R.id.tx_jcgx, "field 'tx_jcgx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRelationshipActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_jcgx = null;
  }
}
