/*
 * Shows the text conversation with one peer and sends new text messages. The list is filled from
 * the IM conversation whose id comes from the intent, an id that also serves as the title. Each
 * row is aligned by whether the message was addressed to that peer, and sent messages join the
 * list at once.
 */
package com.dalvavia.loveing.library.im.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.AppActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Des：与恋人的聊天界面，会话 id 为对方手机号
 */
public class IMChatActivity extends AppActivity {
    public static final String EXTRA_CHAT_ID = "chat_id";

    private String mChatId;
    private EditText mInputView;
    private BaseQuickAdapter<EMMessage, BaseViewHolder> mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.im_chat;
    }

    @Override
    protected void initData() {
        // The same id is the conversation key, the title and the recipient of each sent message.
        mChatId = getIntent().getStringExtra(EXTRA_CHAT_ID);
        setTopTitle(mChatId);
        mInputView = findViewById(R.id.im_chat_input_et);
        mAdapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.im_chat_item,
                EMClient.getInstance().chatManager().getConversation(mChatId).getAllMessages()) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                // 自己发出的消息靠右，对方的靠左
                boolean mine = mChatId.equals(item.getTo());
                ((LinearLayout) helper.itemView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
                helper.setText(R.id.tx_content, item.getText());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tx_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    /**
     * 发送输入框中的文字给对方，空内容不发送
     */
    private void sendText() {
        String content = mInputView.getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored, so no blank message goes out.
        if (content.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, mChatId);
        EMClient.getInstance().chatManager().sendMessage(message);
        mInputView.setText("");
        // The message shows as soon as it is handed to the SDK, without waiting for delivery;
        // since its recipient is mChatId, convert aligns it right.
        mAdapter.addData(message);
    }
}
