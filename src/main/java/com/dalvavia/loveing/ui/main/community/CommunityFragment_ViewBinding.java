/*
 * Connects CommunityFragment's four bound fields to views in its inflated layout and clears them
 * again. The constructor looks each one up by id in source and casts it, failing with the quoted
 * field name if the view is absent or of another type. unbind nulls the fields and forgets the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dalvavia.loveing.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.image_fabu = Utils.findRequiredViewAsType(source, R.id.image_fabu, "field 'image_fabu'", ImageView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the already-cleared check catches any later call.
    this.target = null;

    target.rcvList = null;
    target.image_fabu = null;
    target.xRefreshView = null;
    target.linlay_right = null;
  }
}
