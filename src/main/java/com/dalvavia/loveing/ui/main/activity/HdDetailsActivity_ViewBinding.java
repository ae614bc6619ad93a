/*
 * Fills and clears the four view fields of HdDetailsActivity. Construction looks each one up by id
 * in the source view and casts it to its declared widget type. unbind sets them back to null once;
 * a second call throws.
 */
package com.dalvavia.loveing.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class HdDetailsActivity_ViewBinding implements Unbinder {
    private HdDetailsActivity target;

    @UiThread
    public HdDetailsActivity_ViewBinding(HdDetailsActivity target) {
        // With no source given, the whole window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HdDetailsActivity_ViewBinding(HdDetailsActivity target, View source) {
        this.target = target;

        target.tx_hdzt = Utils.findRequiredViewAsType(source, R.id.tx_hdzt, "field 'tx_hdzt'", TextView.class);
        target.edit_xpbt = Utils.findRequiredViewAsType(source, R.id.edit_xpbt, "field 'edit_xpbt'", EditText.class);
        target.image_tp = Utils.findRequiredViewAsType(source, R.id.image_tp, "field 'image_tp'", ImageView.class);
        target.tx_wc = Utils.findRequiredViewAsType(source, R.id.tx_wc, "field 'tx_wc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HdDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail on the check above.
        this.target = null;

        target.tx_hdzt = null;
        target.edit_xpbt = null;
        target.image_tp = null;
        target.tx_wc = null;
    }
}
