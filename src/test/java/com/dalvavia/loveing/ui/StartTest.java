package com.dalvavia.loveing.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GuideActivity.SHOW_TIME));
        return guide;
    }

    @Test
    public void withoutAccountLeadsToSignIn() {
        next(launchAndWait(), SignInActivity.class);
    }

    @Test
    public void withAccountLeadsToMain() throws Exception {
        signIn("13900000001", "小美", "", "");
        next(launchAndWait(), MainActivity.class);
    }
}
