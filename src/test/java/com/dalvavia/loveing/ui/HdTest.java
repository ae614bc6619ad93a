/*
 * Drives the private-activity list on the message tab of MainActivity and its HdDetailsActivity
 * screen under Robolectric: rows before and after filling, saving with text and a picture, the
 * edit toggle, validation and server errors. fill is the shared path. It clicks a row, keeps the
 * intent that was started, builds the details screen, saves, and hands a result back to
 * MainActivity, after which the tests expect the row to show the new text. Each test sets up
 * accounts through couple or signIn before building MainActivity, and calls failNext just before
 * an action so that the next request to that path reports an error.
 */
package com.dalvavia.loveing.ui;

import static com.dalvavia.loveing.ui.CommunityTest.row;
import static com.dalvavia.loveing.ui.CommunityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.main.activity.HdDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HdTest extends AppTestBase {

    /** Opens the activity's details from the list, fills text and a picked picture, saves, and hands the result back. */
    private static void fill(MainActivity main, RecyclerView list, String title, String text, int colour, boolean edit) throws Exception {
        row(list, title).findViewById(R.id.ll_item).performClick();
        // Peeking leaves the intent queued for next() and keeps a reference, so the same intent
        // can carry the result back at the end.
        Intent open = shadowOf(main).peekNextStartedActivity();
        HdDetailsActivity details = next(main, HdDetailsActivity.class);
        // The screen prefixes the row's title with a label, so the check confirms that the row
        // clicked is the one that opened.
        assertEquals("活动主题：" + title, ((TextView) details.findViewById(R.id.tx_hdzt)).getText().toString());
        // An entry that already has content opens read-only, and the top-bar end button unlocks
        // the field before new text can be typed.
        if (edit) {
            assertFalse(details.findViewById(R.id.edit_xpbt).isEnabled());
            details.findViewById(R.id.top_bar_end_btn).performClick();
        }
        ((EditText) details.findViewById(R.id.edit_xpbt)).setText(text);
        details.findViewById(R.id.image_tp).performClick();
        SignUpTest.pickPicture(details, colour);
        details.findViewById(R.id.tx_wc).performClick();
        // Saving finishes asynchronously, so the toast is only checked once the screen is
        // finishing.
        await(details::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Code 100 with null data is sent back on the intent kept from the click; the rows are
        // then looked up by their new text.
        shadowOf(main).receiveResult(open, 100, null);
    }

    @Test
    public void activityFilledThenEditedShowsInList() throws Exception {
        couple("13700007091", "阿花", "", "13700007092", "阿草", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.rb_message).findViewById(R.id.rv_list);
        // An unfilled row shows both placeholder texts: no description yet and no photo yet.
        View cook = row(list, "一起做一顿饭");
        assertTrue(texts(cook).contains("尚未填写"));
        assertTrue(texts(cook).contains("还没有照片"));

        // The first save creates the entry, so edit is false; afterwards the row is found by its
        // description rather than its title.
        fill(main, list, "一起做一顿饭", "做了红烧肉", 0xFFFF8800, false);
        cook = row(list, "做了红烧肉");
        assertFalse(texts(cook).contains("尚未填写"));
        assertTrue(texts(cook).toString(), !texts(cook).contains("还没有照片"));

        // Now the entry has content, so edit is true and the field must be unlocked first.
        fill(main, list, "一起做一顿饭", "又做了糖醋鱼", 0xFF0088FF, true);
        row(list, "又做了糖醋鱼");
        Reply<List<HdBean>> saved = new Reply<>();
        AUMSManager.getInstance().getHdList(saved);
        // Index 1 of the reloaded list is the saved entry, and its picture must be a URL under
        // files/ at the base URL taken from the loveing.baseUrl property.
        String picture = await(saved).data.get(1).getPicture();
        assertTrue(picture, picture.startsWith(System.getProperty("loveing.baseUrl") + "files/"));

        // A pull to refresh whose reload fails: the rows go with the cleared list, and the error shows.
        StandInServer.failNext("activityPrivate/getActivityPrivateList");
        ((XRefreshView) list.getParent()).startRefresh();
        // Half a second of main-looper time lets the refresh's delayed reload run and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        toast("服务器错误");
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void noListWithoutPartnerAndSavingNeedsTextAndPictureAndEditCanBeCancelled() throws Exception {
        // A single account with no partner.
        signIn("13700007093", "阿树", "", "");
        MainActivity alone = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView none = tab(alone, R.id.rb_message).findViewById(R.id.rv_list);
        Reply<List<HdBean>> refused = new Reply<>();
        AUMSManager.getInstance().getHdList(refused);
        // Without a partner the list request is refused with a bind-first message.
        assertEquals("请先绑定恋人", await(refused).desc);
        // Idling lets the tab handle that refusal; no rows may appear.
        idle();
        assertEquals(0, none.getChildCount());

        couple("13700007094", "阿叶", "", "13700007095", "阿枝", "");
        Reply<String> filled = new Reply<>();
        // The entry with id 1 is filled straight through the manager, so the list returns it at
        // index 0 already filled.
        AUMSManager.getInstance().updateHd(1, "看到了日出", "", "no", filled);
        await(filled);
        Reply<List<HdBean>> list = new Reply<>();
        AUMSManager.getInstance().getHdList(list);
        List<HdBean> items = await(list).data;

        // Entry 1 is still empty, so this screen opens editable with the save button shown.
        HdDetailsActivity fresh = Robolectric.buildActivity(HdDetailsActivity.class,
                new Intent().putExtra("list", items.get(1))).setup().get();
        // Validation checks the text first and the picture second; the screen stays open after
        // either refusal.
        fresh.findViewById(R.id.tx_wc).performClick();
        assertEquals("请填入您的描述！", ShadowToast.getTextOfLatestToast());
        ((EditText) fresh.findViewById(R.id.edit_xpbt)).setText("一起包了饺子");
        fresh.findViewById(R.id.tx_wc).performClick();
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        assertFalse(fresh.isFinishing());
        // A failed upload, then a failed save: each shows its error and lets go of the screen.
        fresh.findViewById(R.id.image_tp).performClick();
        SignUpTest.pickPicture(fresh, 0xFF00AA00);
        // Each pass fails the picture upload, and then the save that follows it.
        for (String path : new String[]{"upload", "activityPrivate/modifyActivityPrivate"}) {
            ShadowToast.reset();
            StandInServer.failNext(path);
            fresh.findViewById(R.id.tx_wc).performClick();
            toast("服务器错误");
            // After the error the progress dialog must be closed, not left over the screen.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(fresh.isFinishing());

        // A filled entry opens read-only, with the save button hidden.
        HdDetailsActivity done = Robolectric.buildActivity(HdDetailsActivity.class,
                new Intent().putExtra("list", items.get(0))).setup().get();
        EditText text = done.findViewById(R.id.edit_xpbt);
        assertEquals("看到了日出", text.getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.tx_wc).getVisibility());
        // The end button toggles editing. One tap enables the field and shows the save label, and
        // a second tap disables the field and hides the button again.
        done.findViewById(R.id.top_bar_end_btn).performClick();
        assertTrue(text.isEnabled());
        assertEquals("保存", ((TextView) done.findViewById(R.id.tx_wc)).getText().toString());
        done.findViewById(R.id.top_bar_end_btn).performClick();
        assertFalse(text.isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.tx_wc).getVisibility());
    }
}
