package com.dalvavia.loveing.router;

import android.app.Activity;
import android.content.Intent;

import com.dalvavia.loveing.library.im.chat.IMChatActivity;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.sign.SignUpActivity;

/**
 * 页面跳转
 */
public class ARouter {

    /**
     * Opens the main screen as the only screen of the task; the caller closes.
     */
    public static void goMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK needs NEW_TASK alongside; together they drop every screen below, so back
        // leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Sign-up for the account id that login returned.
     */
    public static void goSignUp(Activity activity, int id) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        // Read back under the key "id" as an int; getStringExtra would find nothing.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Chat with the partner, whose telephone is the conversation id.
     */
    public static void goIm(Activity activity, String chatId) {
        Intent intent = new Intent(activity, IMChatActivity.class);
        intent.putExtra(IMChatActivity.EXTRA_CHAT_ID, chatId);
        activity.startActivity(intent);
    }

    /**
     * The device's home screen; the app's screens stay as they are.
     */
    public static void goLauncher(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK because the home screen runs in another task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
