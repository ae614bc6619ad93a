package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

/**
 * Binds the views of DiaryDetailsActivity by id; each lookup fails at once if the layout lacks the id or the
 * view has another type.
 */
public class DiaryDetailsActivity_ViewBinding implements Unbinder {
  private DiaryDetailsActivity target;

  @UiThread
  public DiaryDetailsActivity_ViewBinding(DiaryDetailsActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryDetailsActivity_ViewBinding(DiaryDetailsActivity target, View source) {
    this.target = target;

    target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
    // Field linearLayout is bound to id linearlayout_image; the names differ, so search by the id
    // when editing the layout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_image, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target set to null first; a later unbind sees it and throws, so unbind only once.
    this.target = null;

    target.tx_content = null;
    target.linearLayout = null;
  }
}
