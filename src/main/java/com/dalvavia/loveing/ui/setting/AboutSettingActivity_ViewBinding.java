/*
 * Butter Knife binding for AboutSettingActivity. It finds the required view
 * about_setting_check_new and routes its clicks to target.onClick through a debouncing listener.
 * The view is kept in a field so unbind can detach the listener. unbind then drops both
 * references, and a second unbind throws.
 */
package com.dalvavia.loveing.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;

public class AboutSettingActivity_ViewBinding implements Unbinder {
  private AboutSettingActivity target;

  private View aboutSettingCheckNewView;

  @UiThread
  public AboutSettingActivity_ViewBinding(AboutSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSettingActivity_ViewBinding(final AboutSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about_setting_check_new, "method 'onClick'");
    // Kept so unbind can remove the click listener from this exact view.
    aboutSettingCheckNewView = view;
    // Butter Knife's debouncing listener ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboutSettingCheckNewView.setOnClickListener(null);
    aboutSettingCheckNewView = null;
  }
}
