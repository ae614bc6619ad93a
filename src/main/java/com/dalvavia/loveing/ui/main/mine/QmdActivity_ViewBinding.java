/*
 * Connects the layout's views to fields of QmdActivity and later drops them, in the ButterKnife
 * manner. A constructor looks up each view by id in a root view and assigns it to the matching
 * field. unbind clears the back-reference first and then nulls each field, so the activity holds
 * no views after its layout is released.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.view.LinesEditView;

public class QmdActivity_ViewBinding implements Unbinder {
    private QmdActivity target;

    @UiThread
    public QmdActivity_ViewBinding(QmdActivity target) {
        // With no root given, the search runs over the window's decor view, which holds all the
        // content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QmdActivity_ViewBinding(QmdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted field name goes into that message.
        target.linlay_qkt = Utils.findRequiredViewAsType(source, R.id.linlay_qkt, "field 'linlay_qkt'", LinearLayout.class);
        target.linlay_gone = Utils.findRequiredViewAsType(source, R.id.linlay_gone, "field 'linlay_gone'", LinearLayout.class);
        target.linlay_content = Utils.findRequiredViewAsType(source, R.id.linlay_content, "field 'linlay_content'", LinearLayout.class);

        target.edit_xpbt = Utils.findRequiredViewAsType(source, R.id.edit_xpbt, "field 'edit_xpbt'", LinesEditView.class);
        target.image_tp = Utils.findRequiredViewAsType(source, R.id.image_tp, "field 'image_tp'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QmdActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linlay_qkt = null;
        target.linlay_gone = null;
        target.linlay_content = null;
        target.edit_xpbt = null;
        target.image_tp = null;

    }
}
