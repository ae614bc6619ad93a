/*
 * Connects the fields that PhotoDetailsActivity declares to the views in its layout, and clears
 * them again. The two-argument constructor looks up each id under a root view and stores it in the
 * matching field. unbind nulls the same eight fields. It works only once, because the stored
 * target is dropped first.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

/**
 * Binds the views of PhotoDetailsActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class PhotoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from binding until unbind. unbind reads null here as a sign that it was already
   * called.
   */
  private PhotoDetailsActivity target;

  @UiThread
  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all eight ids can serve as source, not only the decor view.
   */
  @UiThread
  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target, View source) {
    this.target = target;

    // The quoted name appears in the error thrown when a view is missing or has the wrong type.
    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", LinearLayout.class);
    // The field rcvList binds to the id rv_list, so renaming either one means changing this line
    // to match.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.edit_bt = Utils.findRequiredViewAsType(source, R.id.edit_bt, "field 'edit_bt'", EditText.class);
    target.edit_ms = Utils.findRequiredViewAsType(source, R.id.edit_ms, "field 'edit_ms'", EditText.class);
    target.tx_sc = Utils.findRequiredViewAsType(source, R.id.tx_sc, "field 'tx_sc'", TextView.class);
    target.tx_zs = Utils.findRequiredViewAsType(source, R.id.tx_zs, "field 'tx_zs'", TextView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call throws.
    this.target = null;

    target.linlay_back = null;
    target.linlay_right = null;
    target.rcvList = null;
    target.edit_bt = null;
    target.edit_ms = null;
    target.tx_sc = null;
    target.tx_zs = null;
    target.image_bg = null;
  }
}
