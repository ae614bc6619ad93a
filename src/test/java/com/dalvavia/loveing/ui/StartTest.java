/*
 * Checks GuideActivity's start screen. It waits GuideActivity.SHOW_TIME on the main looper's
 * clock, then moves on to sign-in when there is no account or to the main screen when there is
 * one. A couple's own start page title is shown in the meantime.
 */
package com.dalvavia.loveing.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;

import com.dalvavia.loveing.ui.guide.GuideActivity;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.sign.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private GuideActivity launchAndWait() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Advancing the paused main looper by SHOW_TIME runs the delayed move to the next screen
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GuideActivity.SHOW_TIME));
        return guide;
    }

    @Test
    public void withoutAccountLeadsToSignIn() {
        next(launchAndWait(), SignInActivity.class);
    }

    @Test
    public void withAccountShowsCouplesStartPageThenMain() throws Exception {
        AAccount me = couple("13900000001", "小美", "", "13900000002", "小帅", "");
        Reply<String> page = new Reply<>();
        // Stores a start page for the couple through its bind id before the guide opens, so the
        // guide can load it.
        AUMSManager.getInstance().addBg(System.getProperty("loveing.baseUrl") + "files/page.png", me.getBindId(), page);
        await(page);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView title = guide.findViewById(R.id.guide_title_tv);
        // The title is awaited while the guide is still showing, before the clock is advanced past
        // SHOW_TIME.
        await(() -> "我们的启动页".equals(title.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GuideActivity.SHOW_TIME));
        next(guide, MainActivity.class);
    }
}
