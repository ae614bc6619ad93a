/*
 * Binds StartDzActivity's tx_kt field to the view with the same id and clears it on unbind; a
 * second unbind throws.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class StartDzActivity_ViewBinding implements Unbinder {
    private StartDzActivity target;

    @UiThread
    public StartDzActivity_ViewBinding(StartDzActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartDzActivity_ViewBinding(StartDzActivity target, View source) {
        this.target = target;

        // Throws if tx_kt is missing or is not a TextView.
        target.tx_kt = Utils.findRequiredViewAsType(source, R.id.tx_kt, "field 'tx_kt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartDzActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_kt = null;
    }
}
