/*
 * Looks up ten views of a PeriodActivity under a root view and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * whole window, so it must run after the activity's content view is set. Each binding object can
 * be unbound only once.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class PeriodActivity_ViewBinding implements Unbinder {
  private PeriodActivity target;

  @UiThread
  public PeriodActivity_ViewBinding(PeriodActivity target) {
    // The decor view holds these ids only once the content layout has been inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriodActivity_ViewBinding(PeriodActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another class, so the layout must contain all ten views.
    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
    target.linlay_right = Utils.findRequiredViewAsType(source, R.id.linlay_right, "field 'linlay_right'", LinearLayout.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.tx_ymq = Utils.findRequiredViewAsType(source, R.id.tx_ymq, "field 'tx_ymq'", TextView.class);
    target.tx_ts = Utils.findRequiredViewAsType(source, R.id.tx_ts, "field 'tx_ts'", TextView.class);
    target.tx_ymsj = Utils.findRequiredViewAsType(source, R.id.tx_ymsj, "field 'tx_ymsj'", TextView.class);
    target.tx_ymtime = Utils.findRequiredViewAsType(source, R.id.tx_ymtime, "field 'tx_ymtime'", TextView.class);
    target.tx_btm = Utils.findRequiredViewAsType(source, R.id.tx_btm, "field 'tx_btm'", TextView.class);
    target.linlay_jqsz = Utils.findRequiredViewAsType(source, R.id.linlay_jqsz, "field 'linlay_jqsz'", LinearLayout.class);
    target.linlay_gone = Utils.findRequiredViewAsType(source, R.id.linlay_gone, "field 'linlay_gone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodActivity target = this.target;
    // The first unbind clears target, so calling unbind a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlay_back = null;
    target.linlay_right = null;
    target.image_bg = null;
    target.tx_ymq = null;
    target.tx_ts = null;
    target.tx_ymsj = null;
    target.tx_ymtime = null;
    target.tx_btm = null;
    target.linlay_jqsz = null;
    target.linlay_gone = null;
  }
}
