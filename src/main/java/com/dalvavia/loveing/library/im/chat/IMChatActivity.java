package com.dalvavia.loveing.library.im.chat;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;

/**
 * Des：与恋人的聊天界面，会话 id 为对方手机号
 */
public class IMChatActivity extends AppActivity {
    public static final String EXTRA_CHAT_ID = "chat_id";

    @Override
    protected int layoutId() {
        return R.layout.im_chat;
    }

    @Override
    protected void initData() {
        setTopTitle(getIntent().getStringExtra(EXTRA_CHAT_ID));
    }
}
