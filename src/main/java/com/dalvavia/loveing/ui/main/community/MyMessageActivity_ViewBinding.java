/*
 * Binds MyMessageActivity's annotated view fields: the constructor finds each required view under
 * the source view by id and stores it in the activity's package-private field, and unbind sets
 * them back to null. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type instead of leaving the field null.
 */
package com.dalvavia.loveing.ui.main.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.library.im.utils.IMKeyboardLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With no source view given, lookups search the activity window's decor view, which covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the error message when a lookup fails.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.mInputET = Utils.findRequiredViewAsType(source, R.id.im_chat_input_et, "field 'mInputET'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_send_btn, "field 'mSendBtn'", ImageButton.class);
    target.mExtEmotionContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_ext_emotion_rl, "field 'mExtEmotionContainer'", RelativeLayout.class);
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.im_chat_keyboard_layout, "field 'mKeyboardLayout'", IMKeyboardLayout.class);
    target.mExtContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_bottom_ext_rl, "field 'mExtContainer'", RelativeLayout.class);
    target.mEmotionBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_emotion_btn, "field 'mEmotionBtn'", ImageView.class);
    target.im_chat_bottom_rl = Utils.findRequiredViewAsType(source, R.id.im_chat_bottom_rl, "field 'im_chat_bottom_rl'", RelativeLayout.class);
    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder no longer holds
    // the activity.
    this.target = null;

    target.rcvList = null;
    target.mInputET = null;
    target.mSendBtn = null;
    target.mExtEmotionContainer = null;
    target.mKeyboardLayout = null;
    target.mExtContainer = null;
    target.mEmotionBtn = null;
    target.im_chat_bottom_rl = null;
    target.linlay_back = null;
  }
}
