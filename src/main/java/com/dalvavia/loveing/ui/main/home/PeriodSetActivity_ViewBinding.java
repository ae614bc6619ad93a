/*
 * Assigns PeriodSetActivity's date picker, date label and two text inputs from a root view and
 * clears them on unbind. Each lookup throws, naming the field, when its id is missing or the view
 * has another type, so the layout must contain all four views.
 */
package com.dalvavia.loveing.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

import top.defaults.view.DateTimePickerView;

public class PeriodSetActivity_ViewBinding implements Unbinder {
  private PeriodSetActivity target;

  @UiThread
  public PeriodSetActivity_ViewBinding(PeriodSetActivity target) {
    // The window's decor view has these ids only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriodSetActivity_ViewBinding(PeriodSetActivity target, View source) {
    this.target = target;

    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'dateTimePickerView'", DateTimePickerView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.edit_ymzq = Utils.findRequiredViewAsType(source, R.id.edit_ymzq, "field 'edit_ymzq'", EditText.class);
    target.edit_ymts = Utils.findRequiredViewAsType(source, R.id.edit_ymts, "field 'edit_ymts'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodSetActivity target = this.target;
    // unbind clears target, so it works once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimePickerView = null;
    target.tx_time = null;
    target.edit_ymzq = null;
    target.edit_ymts = null;
  }
}
