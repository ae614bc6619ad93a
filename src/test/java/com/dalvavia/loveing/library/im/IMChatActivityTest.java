package com.dalvavia.loveing.library.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.library.im.chat.IMChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {

    @Test
    public void sentTextShowsInListAndConversation() {
        Intent intent = new Intent().putExtra(IMChatActivity.EXTRA_CHAT_ID, "13900000002");
        IMChatActivity activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.im_chat_input_et)).setText("晚上一起吃饭");
        activity.findViewById(R.id.tx_send).performClick();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        assertEquals(1, list.getChildCount());
        assertEquals("晚上一起吃饭", ((TextView) list.getChildAt(0).findViewById(R.id.tx_content)).getText().toString());
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation("13900000002").getAllMessages();
        assertEquals("晚上一起吃饭", messages.get(messages.size() - 1).getText());
        assertEquals("", ((EditText) activity.findViewById(R.id.im_chat_input_et)).getText().toString());
    }
}
