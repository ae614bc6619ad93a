/*
 * Binds SignActivity's five view fields to views found by id in a root view, and nulls them again
 * on unbind. The field rcvList is filled from the view with id rv_list, so the field name and the
 * id differ here.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Searching the decor view covers all the content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another class,
        // and names the field in the message.
        target.tx_qd = Utils.findRequiredViewAsType(source, R.id.tx_qd, "field 'tx_qd'", TextView.class);
        target.tx_lxqd = Utils.findRequiredViewAsType(source, R.id.tx_lxqd, "field 'tx_lxqd'", TextView.class);
        target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
        target.linlay_gz = Utils.findRequiredViewAsType(source, R.id.linlay_gz, "field 'linlay_gz'", LinearLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above catches any repeated call.
        this.target = null;

        target.tx_qd = null;
        target.tx_lxqd = null;
        target.tx_time = null;
        target.linlay_gz = null;
        target.rcvList = null;
    }
}
