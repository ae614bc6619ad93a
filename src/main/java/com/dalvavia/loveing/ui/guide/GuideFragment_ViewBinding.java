/*
 * Holds the view references of a GuideFragment. The constructor looks up the card layout, cover
 * image, title and body views by id inside the given source view and stores them in the fragment's
 * fields, and unbind clears them again. findRequiredViewAsType fails when an id is absent or the
 * view has another type.
 */
package com.dalvavia.loveing.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class GuideFragment_ViewBinding implements Unbinder {
    private GuideFragment target;

    @UiThread
    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;

        target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.guide_card_ll, "field 'mCardLayout'", LinearLayout.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.guide_cover_iv, "field 'imgView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.guide_title_tv, "field 'titleView'", TextView.class);
        target.bodyView = Utils.findRequiredViewAsType(source, R.id.guide_body_tv, "field 'bodyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardLayout = null;
        target.imgView = null;
        target.titleView = null;
        target.bodyView = null;
    }
}
