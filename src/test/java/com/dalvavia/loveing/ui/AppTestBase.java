package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavia.loveing.app.App;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.common.ServerTestBase;
import com.dalvavia.loveing.request.bean.AAccount;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screens run through App against the stand-in server and the local broker; each test starts
 * signed out.
 */
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase extends ServerTestBase {

    /** Signed out, with the image permissions already allowed. */
    @Before
    public void signedOut() {
        // Sign-in state is kept by singletons, so it has to be cleared before every test or it
        // carries over from the previous one.
        ASignManager.getInstance().signOut();
        // Both the newer media permission and the older storage ones are granted, so picking works
        // whichever SDK level the runner picks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the number in, finishing sign-up (name, avatar address, partner) when it is new. */
    public static AAccount signIn(String tel, String name, String head, String peer) throws Exception {
        Reply<AAccount> login = new Reply<>();
        // Every sign-in uses the code "1234". Whether the number is new is decided by the server's
        // reply.
        ASignManager.getInstance().signInByPhone(tel, "1234", "android", "android", login);
        AAccount account = await(login).data;
        // An isLogin of 0 marks a number that has not finished sign-up. Name, avatar, "女" and
        // partner are applied only then; an existing account keeps what it has.
        if (account.getIsLogin() == 0) {
            Reply<AAccount> signUp = new Reply<>();
            AUMSManager.getInstance().createAccount(account.getId(), head, name, "女", peer, signUp);
            account = await(signUp).data;
        }
        return account;
    }

    /** Two signed-up users made a couple; the first stays signed in with the partner stored. */
    public static AAccount couple(String tel, String name, String head, String peerTel, String peerName, String peerHead) throws Exception {
        // The first user must exist before the partner can name them as peer. The first then signs
        // in again and accepts with 1. Reading the info afterwards returns an account that carries
        // the partner.
        signIn(tel, name, head, "");
        signIn(peerTel, peerName, peerHead, tel);
        AAccount me = signIn(tel, name, head, "");
        Reply<String> accept = new Reply<>();
        AUMSManager.getInstance().handleBind(peerTel, 1, accept);
        await(accept);
        Reply<AAccount> info = new Reply<>();
        ASignManager.getInstance().getInfo(me.getId(), info);
        return await(info).data;
    }

    /** Waits until the latest toast reads the text. */
    public static void toast(String text) throws Exception {
        // The toast wait has await's 10 s limit and fails with "no reply" if the text never shows.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the screen started, checked to be of the type, then created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the start. A second call for the same start gets null
        // and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // Hidden subtrees add nothing, and empty texts are skipped, so the list holds only what a
        // user can read.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /** A small PNG file, as a picker would hand back. */
    public static File picture(int colour) throws Exception {
        // The file is an 8 x 8 bitmap in one colour. PNG is lossless, so the quality of 100 has no
        // effect.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
