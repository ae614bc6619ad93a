/*
 * Binds SignListActivity's single list field to the view with id rv_list and clears it on unbind;
 * a second unbind throws because target is already null.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class SignListActivity_ViewBinding implements Unbinder {
    private SignListActivity target;

    @UiThread
    public SignListActivity_ViewBinding(SignListActivity target) {
        // With no root given, the decor view of the activity's window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignListActivity_ViewBinding(SignListActivity target, View source) {
        this.target = target;

        // Throws if rv_list is absent or is not a RecyclerView.
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvList = null;
    }
}
