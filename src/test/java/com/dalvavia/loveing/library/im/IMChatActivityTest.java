/*
 * Runs a text chat between two numbers on one device by switching the signed-in user. The first
 * user sends; the second opens the chat, sees that message on the left and answers; then the first
 * sees both messages in order. rows turns each list row into its side marker plus text, so sender,
 * content and order are checked in one list comparison.
 */
package com.dalvavia.loveing.library.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.library.im.chat.IMChatActivity;
import com.dalvavia.loveing.ui.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest extends AppTestBase {

    /**
     * The partner's number goes in EXTRA_CHAT_ID; setup runs create, start and resume before the
     * screen is returned.
     */
    private static IMChatActivity chat(String with) {
        Intent intent = new Intent().putExtra(IMChatActivity.EXTRA_CHAT_ID, with);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    private static void send(IMChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.im_chat_input_et)).setText(text);
        activity.findViewById(R.id.tx_send).performClick();
        // Sending clears the input, so a failure here means the send was not taken.
        assertEquals("", ((EditText) activity.findViewById(R.id.im_chat_input_et)).getText().toString());
    }

    /** Each row's text, after 右 for the signed-in user's own messages and 左 for the partner's. */
    private static List<String> rows(IMChatActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            // Masking keeps only the horizontal bits, so vertical gravity flags do not change
            // which side a row counts as.
            boolean right = (row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
            rows.add((right ? "右" : "左") + ((TextView) row.findViewById(R.id.tx_content)).getText());
        }
        return rows;
    }

    @Test
    public void sentTextReachesThePartnerWhoseReplyComesBack() throws Exception {
        signIn("13900000051", "小甲", "", "");
        IMChatActivity mine = chat("13900000052");
        send(mine, "晚上一起吃饭");
        assertEquals(Arrays.asList("右晚上一起吃饭"), rows(mine));

        // If this number is new, its sign-up names the first number as partner before the
        // partner's chat is opened.
        signIn("13900000052", "小乙", "", "13900000051");
        IMChatActivity partners = chat("13900000051");
        assertEquals(Arrays.asList("左晚上一起吃饭"), rows(partners));
        send(partners, "好呀");

        signIn("13900000051", "小甲", "", "");
        // A freshly built chat screen shows the history: the own message on the right, then the
        // reply on the left.
        assertEquals(Arrays.asList("右晚上一起吃饭", "左好呀"), rows(chat("13900000052")));
    }
}
