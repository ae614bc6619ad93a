/*
 * Helpers shared by the mine tests. mineTab builds MainActivity, switches to the mine tab and
 * waits for the signed-in name. It keeps the activity in main, so open can tap a row on that tab
 * and return the screen it starts; mineTab must therefore run before open. Other helpers read
 * text, wait for an image colour, refresh the VIP line and tap a labelled view in the latest
 * dialog. Waits go through await from AppTestBase, so values that arrive asynchronously are polled
 * instead of read once.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.ui.AppTestBase;
import com.dalvavia.loveing.ui.HomeTest;
import com.dalvavia.loveing.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main screen opened on the mine tab, as a user taps through it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MineTestBase extends AppTestBase {
    /**
     * Set by mineTab and read by open to find the activity the tapped row started; it stays null
     * until mineTab runs.
     */
    MainActivity main;

    /** The mine tab's own view, once it shows the signed-in name. */
    View mineTab(String name) throws Exception {
        // Builds a new MainActivity on every call, so calling again after signing in as someone
        // else shows that account.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        idle();
        ViewGroup frame = main.findViewById(R.id.frame_layout);
        // The last child of the frame is taken as the mine tab, so this relies on the tab just
        // opened being the last child.
        View mine = frame.getChildAt(frame.getChildCount() - 1);
        TextView view = mine.findViewById(R.id.tx_name);
        // The name loads asynchronously; waiting for it shows that the tab belongs to the expected
        // account.
        await(() -> name.equals(view.getText().toString()));
        return mine;
    }

    /** Pulls the mine tab to refresh and waits until it shows the VIP date. */
    static void refreshedVip(View mine, String date) throws Exception {
        ((XRefreshView) mine.findViewById(R.id.xrefreshview)).startRefresh();
        // Advances the main looper's clock so that the refresh's delayed work runs before the wait
        // for the new text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView vip = mine.findViewById(R.id.tx_viptime);
        await(() -> ("尊享VIP会员至：" + date).equals(vip.getText().toString()));
    }

    /** Taps the row of the mine tab and returns the screen it opens. */
    <T extends Activity> T open(View mine, int row, Class<T> type) {
        mine.findViewById(row).performClick();
        return next(main, type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the image's colour is near the given RGB value, using HomeTest's comparison,
     * because pictures load asynchronously.
     */
    static void shows(View root, int id, int rgb) throws Exception {
        ImageView view = root.findViewById(id);
        await(() -> HomeTest.near(HomeTest.colour(view), rgb));
    }

    /** Taps the text (a button or a list item) in the latest dialog. */
    static void tapInDialog(String text) throws Exception {
        // Waits until a dialog is actually showing, then idles so that its content is laid out
        // before it is searched.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        idle();
        if (!tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        // Idles after the tap so that whatever the choice starts has run before the caller checks
        // it.
        idle();
    }

    /**
     * Searches depth-first for the first TextView whose text matches exactly, and returns whether
     * it tapped one.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            ViewParent parent = view.getParent();
            // Items in a list dialog react to item clicks rather than view clicks, so the click
            // goes through the AdapterView, with the row's position passed as both position and
            // id.
            if (parent instanceof AdapterView) {
                int position = ((AdapterView<?>) parent).getPositionForView(view);
                ((AdapterView<?>) parent).performItemClick(view, position, position);
            } else {
                view.performClick();
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
