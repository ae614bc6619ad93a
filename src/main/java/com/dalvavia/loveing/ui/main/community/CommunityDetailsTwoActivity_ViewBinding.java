/*
 * Butter Knife binding for CommunityDetailsTwoActivity: the constructor looks up each bound id
 * under a root view and assigns it to the matching activity field, and unbind sets every one of
 * those fields back to null. Utils.findRequiredViewAsType throws if an id is missing or its view
 * is of a different type, and the field name passed in appears in that error. The one-argument
 * constructor searches the window's decor view, so it only works after the activity's content view
 * has been set.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.library.im.utils.IMKeyboardLayout;
import com.dalvavia.loveing.ui.view.AutoNextLineLinearlayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityDetailsTwoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CommunityDetailsTwoActivity target;

  @UiThread
  public CommunityDetailsTwoActivity_ViewBinding(CommunityDetailsTwoActivity target) {
    // Delegates with the decor view as root, so every id below is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailsTwoActivity_ViewBinding(CommunityDetailsTwoActivity target, View source) {
    this.target = target;

    // Each class argument here must match both the activity field's type and the view declared in
    // the layout. A layout change that swaps a view's type fails here, at binding time.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.tx_ts = Utils.findRequiredViewAsType(source, R.id.tx_ts, "field 'tx_ts'", TextView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_image, "field 'linearLayout'", AutoNextLineLinearlayout.class);
    target.tx_dz = Utils.findRequiredViewAsType(source, R.id.tx_dz, "field 'tx_dz'", TextView.class);
    target.tx_pl = Utils.findRequiredViewAsType(source, R.id.tx_pl, "field 'tx_pl'", TextView.class);
    target.tx_rp = Utils.findRequiredViewAsType(source, R.id.tx_rp, "field 'tx_rp'", TextView.class);
    target.linlay_dz = Utils.findRequiredViewAsType(source, R.id.linlay_dz, "field 'linlay_dz'", LinearLayout.class);
    target.image_dz = Utils.findRequiredViewAsType(source, R.id.image_dz, "field 'image_dz'", ImageView.class);
    target.mInputET = Utils.findRequiredViewAsType(source, R.id.im_chat_input_et, "field 'mInputET'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_send_btn, "field 'mSendBtn'", ImageButton.class);
    target.mExtEmotionContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_ext_emotion_rl, "field 'mExtEmotionContainer'", RelativeLayout.class);
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.im_chat_keyboard_layout, "field 'mKeyboardLayout'", IMKeyboardLayout.class);
    target.mExtContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_bottom_ext_rl, "field 'mExtContainer'", RelativeLayout.class);
    target.mEmotionBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_emotion_btn, "field 'mEmotionBtn'", ImageView.class);
    target.linlay_back = Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsTwoActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any code that touches these activity fields, such as a network callback
    // that arrives late, finds them null.
    target.rcvList = null;
    target.profile_image = null;
    target.tx_ts = null;
    target.tx_time = null;
    target.tx_content = null;
    target.linearLayout = null;
    target.tx_dz = null;
    target.tx_pl = null;
    target.tx_rp = null;
    target.linlay_dz = null;
    target.image_dz = null;
    target.mInputET = null;
    target.mSendBtn = null;
    target.mExtEmotionContainer = null;
    target.mKeyboardLayout = null;
    target.mExtContainer = null;
    target.mEmotionBtn = null;
    target.linlay_back = null;
  }
}
