/*
 * Drives the nickname, signature and about-setting screens through Robolectric, with one account
 * signed in before each test. Each screen saves through its top-bar end button. The nickname test
 * then reads the account back from ASignManager to see that the server kept the new name. The
 * signature test opens the screen again to see the saved text reloaded. The version test changes
 * the version StandInServer reports and puts it back in a finally block, so that later tests see
 * the original version.
 */
package com.dalvavia.loveing.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.AppTestBase;
import com.dalvavia.loveing.ui.setting.AboutSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the nickname, signature and about-setting screens. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends AppTestBase {

    @Before
    public void signedIn() throws Exception {
        // Runs before every test, so each screen opens for a signed-in account whose nickname the
        // first test expects to find already filled in.
        signIn("13900000891", "阿九", "", "");
    }

    private void save(android.app.Activity activity) {
        // All three screens save through the same top-bar end button, so one helper serves them
        // all.
        activity.findViewById(R.id.top_bar_end_btn).performClick();
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        MeNicknameActivity activity = Robolectric.setupActivity(MeNicknameActivity.class);
        assertEquals("阿九", activity.mNicknameET.getText().toString());
        // An empty nickname must be refused with a toast and leave the screen open before a valid
        // name is tried.
        activity.mNicknameET.setText("");
        save(activity);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        activity.mNicknameET.setText("九九");
        save(activity);
        // Saving the nickname waits on the server, and the screen finishes only after the answer,
        // so wait for that before reading the account back.
        await(activity::isFinishing);
        Reply<AAccount> info = new Reply<>();
        // The account is fetched again by its id instead of being read from the screen, so the
        // assertion shows what the server stored.
        ASignManager.getInstance().getInfo(ASignManager.getInstance().getCurrentAccount().getId(), info);
        assertEquals("九九", await(info).data.getName());
    }

    @Test
    public void signatureIsShownAgain() {
        MeSignatureActivity activity = Robolectric.setupActivity(MeSignatureActivity.class);
        activity.mSignatureET.setText("今天也要开心");
        save(activity);
        // Unlike the nickname screen, the signature screen is finishing at once after save, with
        // no wait.
        assertTrue(activity.isFinishing());
        // A fresh instance must show the saved text, which shows that it was kept beyond the first
        // activity.
        EditText again = Robolectric.setupActivity(MeSignatureActivity.class).mSignatureET;
        assertEquals("今天也要开心", again.getText().toString());
    }

    @Test
    public void checkNewVersionTellsWhetherOneIsNewer() throws Exception {
        AboutSettingActivity activity = Robolectric.setupActivity(AboutSettingActivity.class);
        // Clears any toast left from earlier so that the wait below ends only on this click's
        // answer.
        ShadowToast.reset();
        activity.findViewById(R.id.about_setting_check_new).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        StandInServer.setVersion("1.0.1", "新版本", "修复问题", new byte[] {1}, false);
        try {
            ShadowToast.reset();
            Robolectric.setupActivity(AboutSettingActivity.class).findViewById(R.id.about_setting_check_new).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("发现新版本V1.0.1", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the version the other tests expect, even when an assertion above has
            // failed.
            StandInServer.setVersion("1.0.0", "当前已是最新版本", "", new byte[0], false);
        }
    }
}
