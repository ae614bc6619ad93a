/*
 * Walks SignUpActivity from an account just created by phone sign-in through to the main screen.
 * It checks the required-field toasts and that the chosen avatar is uploaded. pickPicture is
 * shared with other tests to answer an image picker with a generated one-colour picture.
 */
package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.sign.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestBase {

    /** Answers the image picker's ACTION_GET_CONTENT with a small picture. */
    public static void pickPicture(Activity activity, int colour) throws Exception {
        // Idles first so that the click's request for a picture has been started.
        // getNextStartedActivity then takes that intent off the recorded list.
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result goes back through the activity's result handling with a file Uri of the
        // generated picture. Idling again lets that handling run.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(colour))));
        idle();
    }

    @Test
    public void filledFormCreatesAccountAndMainShowsName() throws Exception {
        Reply<AAccount> login = new Reply<>();
        // Signing in with a new number yields the account id that SignUpActivity expects in its id
        // extra.
        ASignManager.getInstance().signInByPhone("13900000021", "1234", "android", "android", login);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("id", await(login).data.getId());
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();

        activity.findViewById(R.id.linlay_submit).performClick();
        // The avatar is checked before name and gender, so the first empty submit reports it.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.image_tx).performClick();
        pickPicture(activity, 0xFFFF0000);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("小雨");
        activity.findViewById(R.id.linlay_submit).performClick();
        // With the avatar and name set, gender is the next missing field.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.rb_woman)).setChecked(true);
        // A single user signs up with no partner's number.
        activity.findViewById(R.id.linlay_submit).performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AAccount account = ASignManager.getInstance().getCurrentAccount();
        assertEquals("小雨", account.getName());
        assertEquals("女", account.getGender());
        // The head portrait is a URL under the server's files path, which shows that the picked
        // picture was uploaded.
        assertTrue(account.getHeadPortrait(), account.getHeadPortrait().startsWith(System.getProperty("loveing.baseUrl") + "files/"));
        MainActivity main = next(activity, MainActivity.class);
        TextView name = main.findViewById(R.id.tx_nameone);
        await(() -> "小雨".equals(name.getText().toString()));
    }
}
