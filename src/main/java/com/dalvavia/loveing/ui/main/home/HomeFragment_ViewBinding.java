/*
 * Wires a HomeFragment to its layout and later releases it. The constructor looks up sixteen views
 * by resource id under the given root view and stores each one, cast to its declared type, in the
 * matching fragment field. unbind sets every one of those fields back to null. The single target
 * field shows whether the binding is still live, so unbind can succeed only once after
 * construction.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; non-null from construction until unbind, null afterwards.
   */
  private HomeFragment target;

  /**
   * Reads the view tree, so it runs on the UI thread; source is the root that must contain every
   * id looked up below.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view found is
    // not of the requested class, so dropping or retyping one of these views in the layout fails
    // here.
    target.tx_nameone = Utils.findRequiredViewAsType(source, R.id.tx_nameone, "field 'tx_nameone'", TextView.class);
    target.image_txone = Utils.findRequiredViewAsType(source, R.id.image_txone, "field 'image_txone'", CircleImageView.class);
    target.image_txtwo = Utils.findRequiredViewAsType(source, R.id.image_txtwo, "field 'image_txtwo'", CircleImageView.class);
    target.tx_nametwo = Utils.findRequiredViewAsType(source, R.id.tx_nametwo, "field 'tx_nametwo'", TextView.class);
    target.image_hbg = Utils.findRequiredViewAsType(source, R.id.image_hbg, "field 'image_hbg'", ImageView.class);
    target.image_jlr = Utils.findRequiredViewAsType(source, R.id.image_jlr, "field 'image_jlr'", ImageView.class);
    target.image_dl = Utils.findRequiredViewAsType(source, R.id.image_dl, "field 'image_dl'", ImageView.class);
    target.image_location = Utils.findRequiredViewAsType(source, R.id.image_location, "field 'image_location'", ImageView.class);
    target.image_diary = Utils.findRequiredViewAsType(source, R.id.image_diary, "field 'image_diary'", ImageView.class);
    target.image_xym = Utils.findRequiredViewAsType(source, R.id.image_xym, "field 'image_xym'", ImageView.class);
    target.image_smxc = Utils.findRequiredViewAsType(source, R.id.image_smxc, "field 'image_smxc'", ImageView.class);
    target.image_hdjs = Utils.findRequiredViewAsType(source, R.id.image_hdjs, "field 'image_hdjs'", ImageView.class);
    target.image_qd = Utils.findRequiredViewAsType(source, R.id.image_qd, "field 'image_qd'", ImageView.class);
    target.image_labx = Utils.findRequiredViewAsType(source, R.id.image_labx, "field 'image_labx'", ImageView.class);
    target.image_bj = Utils.findRequiredViewAsType(source, R.id.image_bj, "field 'image_bj'", ImageView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds these views after unbinding.
    target.tx_nameone = null;
    target.image_txone = null;
    target.image_txtwo = null;
    target.tx_nametwo = null;
    target.image_hbg = null;
    target.image_jlr = null;
    target.image_dl = null;
    target.image_location = null;
    target.image_diary = null;
    target.image_xym = null;
    target.image_smxc = null;
    target.image_hdjs = null;
    target.image_qd = null;
    target.image_labx = null;
    target.image_bj = null;
    target.tx_time = null;
  }
}
