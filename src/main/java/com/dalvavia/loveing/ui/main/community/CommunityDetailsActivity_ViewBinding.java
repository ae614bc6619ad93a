/*
 * Sets each view field of CommunityDetailsActivity to the view with its id under a root view, and
 * clears those fields again in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it only works once the activity's layout has been set. Every field set in the
 * two-argument constructor is nulled in unbind, and a second unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity between binding and unbind; a null target marks the bindings as cleared.
 */
public class CommunityDetailsActivity_ViewBinding implements Unbinder {
  private CommunityDetailsActivity target;

  /**
   * Finds views under the whole window, so this must run after the layout has been inflated or the
   * lookups fail.
   */
  @UiThread
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description that is used in the error message when the id is absent
   * or the view has another type.
   */
  @UiThread
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target, View source) {
    this.target = target;
    //Utils.findRequiredViewAsType按照id将控件以所给类型绑定到这个activity上
      //评论列表
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcvList'", RecyclerView.class);
    //图片
    target.rv_list_item = Utils.findRequiredViewAsType(source, R.id.rv_list_item, "field 'rv_list_item'", RecyclerView.class);
      //头像
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
      //发布人
    target.tx_ts = Utils.findRequiredViewAsType(source, R.id.tx_ts, "field 'tx_ts'", TextView.class);
      //时间
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
      //内容
    target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
      //赞
    target.tx_dz = Utils.findRequiredViewAsType(source, R.id.tx_dz, "field 'tx_dz'", TextView.class);
      //评论
    target.tx_pl = Utils.findRequiredViewAsType(source, R.id.tx_pl, "field 'tx_pl'", TextView.class);
    // Reply header text that the activity makes visible once comments exist.
    target.tx_rp = Utils.findRequiredViewAsType(source, R.id.tx_rp, "field 'tx_rp'", TextView.class);

    target.linlay_dz = Utils.findRequiredViewAsType(source, R.id.linlay_dz, "field 'linlay_dz'", LinearLayout.class);
    target.image_dz = Utils.findRequiredViewAsType(source, R.id.image_dz, "field 'image_dz'", ImageView.class);

    //底部输入框
    target.mInputET = Utils.findRequiredViewAsType(source, R.id.im_chat_input_et, "field 'mInputET'", EditText.class);
    //底部发送按钮
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_send_btn, "field 'mSendBtn'", ImageButton.class);
    //底部表情布局
    target.mExtEmotionContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_ext_emotion_rl, "field 'mExtEmotionContainer'", RelativeLayout.class);

    // Custom layout that shows and hides the soft keyboard, toggles resizing and reports keyboard
    // height.
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.im_chat_keyboard_layout, "field 'mKeyboardLayout'", IMKeyboardLayout.class);

    // Container whose height the activity sets to the keyboard height and which holds the emoji
    // panel.
    target.mExtContainer = Utils.findRequiredViewAsType(source, R.id.im_chat_bottom_ext_rl, "field 'mExtContainer'", RelativeLayout.class);

    target.mEmotionBtn = Utils.findRequiredViewAsType(source, R.id.im_chat_input_emotion_btn, "field 'mEmotionBtn'", ImageView.class);
    //返回键
    target.linlay_back= Utils.findRequiredViewAsType(source, R.id.linlay_back, "field 'linlay_back'", LinearLayout.class);
  }

  /**
   * Releases every view reference so the activity no longer holds the views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call on this instance fails.
    this.target = null;

    target.rcvList = null;
    target.rv_list_item = null;
    target.profile_image = null;
    target.tx_ts = null;
    target.tx_time = null;
    target.tx_content = null;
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
