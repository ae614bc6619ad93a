/*
 * Binds the six annotated fields of a JiLianAddActivity to their views and clears them again. The
 * constructor finds each view by id under the source view and casts it to the field's type. unbind
 * nulls all six fields and throws if it is called a second time.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import top.defaults.view.DateTimePickerView;

public class JiLianAddActivity_ViewBinding implements Unbinder {
  private JiLianAddActivity target;

  @UiThread
  public JiLianAddActivity_ViewBinding(JiLianAddActivity target) {
    // With no explicit root, the activity window's decor view is searched, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiLianAddActivity_ViewBinding(JiLianAddActivity target, View source) {
    this.target = target;

    // A missing view, or one of another class, throws here and names the field, so the layout must
    // keep every one of these ids.
    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'dateTimePickerView'", DateTimePickerView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.linlay_bgitem = Utils.findRequiredViewAsType(source, R.id.linlay_bgitem, "field 'linlay_bgitem'", LinearLayout.class);
    target.tbYy = Utils.findRequiredViewAsType(source, R.id.tb_yy, "field 'tbYy'", ToggleButton.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiLianAddActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimePickerView = null;
    target.tx_time = null;
    target.edit_title = null;
    target.linlay_bgitem = null;
    target.tbYy = null;
    target.image_bg = null;
  }
}
