/*
 * Tests SignInActivity's form checks, the verification-code countdown, where a login leads, and
 * the agreement links. Each test starts with a fresh activity from open(). login fills the two
 * fields and presses the login button, and tickAndLogin ticks the agreement first. Navigation is
 * checked through the intents Robolectric records, without real screens starting.
 */
package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.sign.SignInActivity;
import com.dalvavia.loveing.ui.sign.SignUpActivity;
import com.dalvavia.loveing.ui.view.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {
    /**
     * Set by open(), which a test may call again to get a new screen after changing accounts.
     */
    private SignInActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private void login(String phone, String code) {
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        activity.findViewById(R.id.linlay_login).performClick();
    }

    private void tickAndLogin(String phone) {
        activity.findViewById(R.id.image_xy).performClick();
        // Uses the fixed code 1234, the same code the sign-up test signs in with.
        login(phone, "1234");
    }

    @Test
    public void emptyNumberCodeAndUntickedAgreementAreRefused() {
        // The checks run in a fixed order: phone first, then code, then agreement. Each call
        // therefore fixes the previous fault to reach the next message, and a code of a single
        // space is refused like an empty one.
        login("", "1234");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13900000011", " ");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login("13900000011", "1234");
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void askingForCodeStartsCountdown() {
        TextView yzm = activity.findViewById(R.id.tx_yzm);
        yzm.performClick();
        // Without a phone number the code is not requested, and a toast asks for the number.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13900000012");
        yzm.performClick();
        // The countdown label changes through the main looper, so the looper is idled before the
        // label is read.
        idle();
        assertTrue(yzm.getText().toString(), yzm.getText().toString().startsWith("重新获取（"));
    }

    @Test
    public void newNumberSignsUpKnownNumberGoesToMain() throws Exception {
        tickAndLogin("13900000013");
        // peek waits without taking the intent, which leaves it for getNextStartedActivity or
        // next.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // An unknown number gets a new account, and its positive id is passed to sign-up in the id
        // extra.
        assertTrue(signUp.getIntExtra("id", 0) > 0);

        // A number that already signed up through the base class goes straight to the main screen.
        // open() makes a new screen because the first one has already moved on.
        signIn("13900000014", "小丽", "", "");
        open();
        tickAndLogin("13900000014");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        next(activity, MainActivity.class);
    }

    @Test
    public void agreementAndPrivacyLinksOpenWebScreen() {
        activity.findViewById(R.id.tx_userxy).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebView.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("UserAgreement.html"));
        activity.findViewById(R.id.tx_ystk).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("PrivacyPolicy.html"));
    }
}
