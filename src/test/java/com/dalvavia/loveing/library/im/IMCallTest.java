/*
 * Drives call handling through broadcasts to the app after a number signs in to AIMManager. An
 * incoming-call broadcast starts IMCallActivity only when its "to" extra matches that number.
 * Inside the activity, answering, a call-time broadcast and hanging up update and then close the
 * screen. Each broadcast is followed by idling the main looper, so receivers have run before
 * anything is checked.
 */
package com.dalvavia.loveing.library.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.im.AIMManager;
import com.dalvavia.loveing.library.im.call.IMCallActivity;
import com.dalvavia.loveing.request.bean.AAccount;
import com.hyphenate.chat.EMCallManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IMCallTest {
    private Application app;

    /**
     * Runs before each test, so every incoming call is judged against 13800000001.
     */
    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        AAccount account = new AAccount();
        account.setTelNumber("13800000001");
        AIMManager.getInstance().signIn(account);
    }

    private void broadcast(Intent intent) {
        // Setting the package addresses the broadcast to this app only; idling then delivers it
        // before the caller inspects results.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent incomingCallTo(String to) {
        return new Intent(EMCallManager.ACTION_INCOMING_CALL)
                .putExtra("from", "13900000002").putExtra("to", to).putExtra("type", "video");
    }

    @Test
    public void incomingCallForThisUserOpensCallScreen() {
        broadcast(incomingCallTo("13800000009"));
        // A call to another number starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        broadcast(incomingCallTo("13800000001"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IMCallActivity.class.getName(), started.getComponent().getClassName());
        // The "video" type is passed on as call type 0; the default of 1 makes a missing extra
        // fail this check.
        assertEquals(0, started.getIntExtra(IMCallActivity.EXTRA_CALL_TYPE, 1));
        assertEquals("13900000002", started.getStringExtra(IMCallActivity.EXTRA_FROM));
    }

    @Test
    public void callTimeBroadcastRefreshesTimeAfterAnswer() {
        Intent intent = new Intent().putExtra(IMCallActivity.EXTRA_FROM, "13900000002");
        IMCallActivity activity = Robolectric.buildActivity(IMCallActivity.class, intent).setup().get();
        // Started without a call type extra, the screen shows "语音通话".
        assertEquals("语音通话", ((TextView) activity.findViewById(R.id.tx_content)).getText().toString());
        activity.findViewById(R.id.tx_answer).performClick();
        TextView time = (TextView) activity.findViewById(R.id.tx_time);
        // Answering starts the displayed time at 00:00.
        assertEquals("00:00", time.getText().toString());

        // Advancing Robolectric's clock by 65 seconds makes the next call-time broadcast show
        // 01:05, as minutes and seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        broadcast(new Intent(EMCallManager.ACTION_CALL_STATUS).putExtra("im_chat_call_time", true));
        assertEquals("01:05", time.getText().toString());

        activity.findViewById(R.id.tx_hangup).performClick();
        // Hanging up finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
