/*
 * Checks MainActivity as a whole. Each of the four bottom tabs shows data from the server, and the
 * chat button opens a chat with the partner or warns when there is none. The restored tabs are
 * reused after recreation, and back sends the app to the launcher instead of closing it.
 */
package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.library.im.chat.IMChatActivity;
import com.dalvavia.loveing.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {

    /**
     * Clicks a tab, then waits until the text appears anywhere under the fragment frame, because
     * tab content loads asynchronously.
     */
    private static void tabShows(MainActivity main, int tab, String text) throws Exception {
        main.findViewById(tab).performClick();
        View frame = main.findViewById(R.id.frame_layout);
        await(() -> texts(frame).contains(text));
    }

    @Test
    public void eachTabShowsServersDataAndChatOpensWithPartner() throws Exception {
        // A bound couple and one post supply what the home, community and me tabs show. The first
        // person given is the one the me tab names.
        couple("13900000031", "阿杰", "", "13900000032", "阿敏", "");
        CommunityTest.post("今天一起看了日出", "");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();

        tabShows(main, R.id.rb_home, "阿敏");
        tabShows(main, R.id.rb_pond, "今天一起看了日出");
        tabShows(main, R.id.rb_message, "一起看一次日出");
        tabShows(main, R.id.rb_me, "阿杰");

        main.findViewById(R.id.linlay_chat).performClick();
        // The chat id is the partner's number, the second of the couple, not the signed-in user's.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000032", chat.getStringExtra(IMChatActivity.EXTRA_CHAT_ID));

        // Recreated (a rotation): the four restored tabs are used again, and none is added twice.
        main = screen.recreate().get();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.frame_layout)).getChildCount());
        tabShows(main, R.id.rb_home, "阿敏");
        screen.destroy();
        // Destroying the activity must clear the static MainActivity.instance reference.
        assertNull(MainActivity.instance);
    }

    @Test
    public void chatWarnsWithoutPartnerAndBackLeavesForHomeScreen() throws Exception {
        signIn("13900000033", "阿伟", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linlay_chat).performClick();
        assertEquals("您还没有绑定恋人无法使用此功能", ShadowToast.getTextOfLatestToast());
        // Without a partner, only a toast is shown and no activity is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.onBackPressed();
        // Back starts the launcher (home category) while the activity is not finishing, so it
        // stays in the background.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
