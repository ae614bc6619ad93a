/*
 * Connects MineFragment's annotated fields to views in an inflated layout. The constructor looks
 * up each id in the source view, checks the view's type, and assigns it to the matching field.
 * ButterKnife.bind finds this class by its name, which is the target class name plus _ViewBinding.
 * unbind sets target to null first, then clears all the fields, so it can run only once.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null means the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Must be built on the UI thread. Each lookup below fails at once if an id is missing from the
   * layout or the view has a different type.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted field description appears in the failure message, so a broken layout names the
    // exact field. Adding a @BindView field means adding a line here and a matching null line in
    // unbind.
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", LinearLayout.class);
    target.image_txone = Utils.findRequiredViewAsType(source, R.id.image_txone, "field 'image_txone'", CircleImageView.class);
    target.image_txtwo = Utils.findRequiredViewAsType(source, R.id.image_txtwo, "field 'image_txtwo'", CircleImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_nameper = Utils.findRequiredViewAsType(source, R.id.tx_nameper, "field 'tx_nameper'", TextView.class);
    target.tx_viptime = Utils.findRequiredViewAsType(source, R.id.tx_viptime, "field 'tx_viptime'", TextView.class);
    target.tx_vipsumbit = Utils.findRequiredViewAsType(source, R.id.tx_vipsumbit, "field 'tx_vipsumbit'", TextView.class);
    target.linlay_content = Utils.findRequiredViewAsType(source, R.id.linlay_content, "field 'linlay_content'", LinearLayout.class);
    target.linlay_qd = Utils.findRequiredViewAsType(source, R.id.linlay_qd, "field 'linlay_qd'", LinearLayout.class);
    target.linlay_qdzt = Utils.findRequiredViewAsType(source, R.id.linlay_qdzt, "field 'linlay_qdzt'", LinearLayout.class);
    target.linlay_logodz = Utils.findRequiredViewAsType(source, R.id.linlay_logodz, "field 'linlay_logodz'", LinearLayout.class);
    target.linlay_logodzzt = Utils.findRequiredViewAsType(source, R.id.linlay_logodzzt, "field 'linlay_logodzzt'", LinearLayout.class);
    target.linlay_qdydz = Utils.findRequiredViewAsType(source, R.id.linlay_qdydz, "field 'linlay_qdydz'", LinearLayout.class);
    target.linlay_qdydzzt = Utils.findRequiredViewAsType(source, R.id.linlay_qdydzzt, "field 'linlay_qdydzzt'", LinearLayout.class);
    target.linlay_qmd = Utils.findRequiredViewAsType(source, R.id.linlay_qmd, "field 'linlay_qmd'", LinearLayout.class);
    target.linlay_qmdzt = Utils.findRequiredViewAsType(source, R.id.linlay_qmdzt, "field 'linlay_qmdzt'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.relay_sldy = Utils.findRequiredViewAsType(source, R.id.relay_sldy, "field 'relay_sldy'", RelativeLayout.class);
    target.relay_bzhh = Utils.findRequiredViewAsType(source, R.id.relay_bzhh, "field 'relay_bzhh'", RelativeLayout.class);
    target.relay_xzys = Utils.findRequiredViewAsType(source, R.id.relay_xzys, "field 'relay_xzys'", RelativeLayout.class);
    target.relay_tlp = Utils.findRequiredViewAsType(source, R.id.relay_tlp, "field 'relay_tlp'", RelativeLayout.class);
    target.relay_zdyy = Utils.findRequiredViewAsType(source, R.id.relay_zdyy, "field 'relay_zdyy'", RelativeLayout.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException. Subclasses that override
   * this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated or concurrent second call fails at the
    // check above.
    this.target = null;

    // Dropping the references lets the destroyed view hierarchy be garbage-collected while the
    // fragment object stays alive.
    target.linlay_right = null;
    target.image_txone = null;
    target.image_txtwo = null;
    target.tx_name = null;
    target.tx_nameper = null;
    target.tx_viptime = null;
    target.tx_vipsumbit = null;
    target.linlay_content = null;
    target.linlay_qd = null;
    target.linlay_qdzt = null;
    target.linlay_logodz = null;
    target.linlay_logodzzt = null;
    target.linlay_qdydz = null;
    target.linlay_qdydzzt = null;
    target.linlay_qmd = null;
    target.linlay_qmdzt = null;
    target.xRefreshView = null;
    target.relay_sldy = null;
    target.relay_bzhh = null;
    target.relay_xzys = null;
    target.relay_tlp = null;
    target.relay_zdyy = null;
  }
}
