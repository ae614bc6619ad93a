/*
 * Robolectric tests for the home tab's anniversary, diary and private-album screens, each reached
 * by a bound couple from an icon on MainActivity. Navigation goes through opens, which consumes
 * the next started intent, checks its target and builds that activity, and it stores the intent in
 * asked. returns later replays a finished child's result onto its parent through that intent. pick
 * answers a screen's picture request with one picture file per colour, and failNext is called just
 * before an action so that the matching request fails. This lets the tests check the toast and the
 * dialog state.
 */
package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.main.home.DiaryActivity;
import com.dalvavia.loveing.ui.main.home.DiaryAddActivity;
import com.dalvavia.loveing.ui.main.home.DiaryDetailsActivity;
import com.dalvavia.loveing.ui.main.home.ImageViewPagerActivity;
import com.dalvavia.loveing.ui.main.home.JiLianAddActivity;
import com.dalvavia.loveing.ui.main.home.JiLianDayActivity;
import com.dalvavia.loveing.ui.main.home.PhotoAddActivity;
import com.dalvavia.loveing.ui.main.home.PhotoAlbumActivity;
import com.dalvavia.loveing.ui.main.home.PhotoDetailsActivity;
import com.dalvavia.loveing.ui.main.home.PhotoImageDelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** Anniversaries, diary and private albums, reached from the home tab by a bound couple. */
@RunWith(RobolectricTestRunner.class)
public class HomeMemoriesTest extends AppTestBase {
    /** The intent the last screen opened by opens() was started with. */
    private Intent asked;

    /**
     * Each call builds a fresh MainActivity, so a test may switch accounts with signIn and open
     * the home screens again.
     */
    private <T extends Activity> T fromHome(int icon, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(icon).performClick();
        return opens(main, type);
    }

    private <T extends Activity> T opens(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so every started screen must
        // be consumed in the order it was started.
        asked = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), asked.getComponent().getClassName());
        // The screen is built from the very intent it was started with, so its extras reach it.
        return Robolectric.buildActivity(type, asked).setup().get();
    }

    /** The child closed: its result goes back to the screen that opened it. */
    private static void returns(Activity to, Intent asked, Activity child) throws Exception {
        // Waits for the child to finish itself, then forwards its result code and data to the
        // parent. It idles so the parent's onActivityResult work runs before the test asserts.
        await(child::isFinishing);
        shadowOf(to).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void tap(RecyclerView list, int position, int id) {
        // Positions are child views of the RecyclerView, not adapter positions. The child itself
        // is clicked when it carries the id, and otherwise the view with that id inside it.
        View item = list.getChildAt(position);
        (item.getId() == id ? item : item.findViewById(id)).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void ensure() {
        // Confirms whatever tip dialog was shown last, through its ensure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_tip_ensure).performClick();
    }

    private static void later(long millis) {
        // Advances the main looper by the given time so that delayed refresh work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers the picker the screen opened with one picture per colour. */
    static void pick(Activity activity, int... colours) throws Exception {
        // Idling first lets the screen start its GET_CONTENT request before it is read.
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The first picture creates the ClipData and each later one is added as an item, so
        // several picks arrive in one result.
        ClipData clip = null;
        for (int colour : colours) {
            Uri uri = Uri.fromFile(picture(colour));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        idle();
    }

    /** The latest toast reads 服务器错误 and the progress dialog of the screen is closed. */
    private static void failed() throws Exception {
        toast("服务器错误");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Saving the one picture picked fails at its upload; then a second picture is picked. */
    private static void uploadFailsThenPicks(Activity add, int colour) throws Exception {
        // With one picture picked, the picker tile has moved to position 1, which is tapped after
        // the failed save to add a second picture.
        StandInServer.failNext("upload");
        tap(add, R.id.top_bar_end_btn);
        failed();
        tap(list(add), 1, R.id.image_tianjia);
        pick(add, colour);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_list);
    }

    private static void anniversary(AAccount me, String title) throws Exception {
        Reply<JinianDayBean> added = new Reply<>();
        // Adds an anniversary straight through the manager with the bound partner's id, without
        // using the add screen, and checks the title that comes back.
        AUMSManager.getInstance().addJilian("", me.getBindId() + "", title, "1577836800000", "bg", "1", added);
        assertEquals(title, await(added).data.getTitle());
    }

    @Test
    public void anniversaryAddedWithPickerAndSheetThenEdited() throws Exception {
        couple("13900000901", "小红", "", "13900000902", "小刚", "");
        JiLianDayActivity days = fromHome(R.id.image_jlr, JiLianDayActivity.class);
        tap(days, R.id.top_bar_end_icon);
        JiLianAddActivity add = opens(days, JiLianAddActivity.class);
        Intent adding = asked;
        type(add, R.id.edit_title, "第一次约会");
        // The first child of the date picker view is taken as the year picker.
        NumberPicker year = (NumberPicker) ((ViewGroup) add.findViewById(R.id.datePickerView)).getChildAt(0);
        // NumberPicker.setValue does not call its value-change listener. The hidden
        // setValueInternal with notify set to true does, so the screen updates its date text.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 2020, true);
        assertTrue(text(add.getWindow().getDecorView(), R.id.tx_time).startsWith("2020年"));
        tap(add, R.id.tb_yy);
        tap(add, R.id.linlay_bgitem);
        // The background sheet appears asynchronously, so the test waits until it is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing a background in the sheet must also dismiss it.
        tap((RecyclerView) sheet.findViewById(R.id.rv_list), 1, R.id.image_bg);
        assertTrue(!sheet.isShowing());
        tap(add, R.id.top_bar_end_btn);
        // adding is saved apart from asked so the result goes back on the intent that opened this
        // screen.
        returns(days, adding, add);

        RecyclerView rows = list(days);
        await(() -> rows.getChildCount() == 1);
        assertEquals("第一次约会", text(rows.getChildAt(0), R.id.tx_title));
        String date = text(rows.getChildAt(0), R.id.tx_time);
        assertTrue(date, date.startsWith("起始日：2020年"));

        tap(rows, 0, R.id.ll_item);
        JiLianAddActivity edit = opens(days, JiLianAddActivity.class);
        assertEquals("第一次约会", text(edit.getWindow().getDecorView(), R.id.edit_title));
        // The edit screen's date text must appear inside the row's start-date text, and the toggle
        // must come back checked.
        assertTrue(date.contains(text(edit.getWindow().getDecorView(), R.id.tx_time)));
        assertTrue(((ToggleButton) edit.findViewById(R.id.tb_yy)).isChecked());
        type(edit, R.id.edit_title, "相识纪念日");
        tap(edit, R.id.top_bar_end_btn);
        returns(days, asked, edit);
        // Saving an edit replaces the row instead of adding a second one.
        assertEquals(1, rows.getChildCount());
        assertEquals("相识纪念日", text(rows.getChildAt(0), R.id.tx_title));
    }

    @Test
    public void anniversaryNeedsTitleAndBackgroundAndListRefreshes() throws Exception {
        AAccount me = couple("13900000903", "小玉", "", "13900000904", "小林", "");
        JiLianDayActivity days = fromHome(R.id.image_jlr, JiLianDayActivity.class);
        tap(days, R.id.top_bar_end_icon);
        JiLianAddActivity add = opens(days, JiLianAddActivity.class);
        // The add screen checks the title first and the background second, and it stays open after
        // either refusal.
        tap(add, R.id.top_bar_end_btn);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_title, "生日");
        tap(add, R.id.top_bar_end_btn);
        assertEquals("请选择背景", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        // Sixteen anniversaries are added behind the list's back, so only a refresh can show them.
        for (int i = 1; i <= 16; i++) {
            anniversary(me, "纪念日" + i);
        }
        XRefreshView pull = (XRefreshView) days.findViewById(R.id.xrefreshview);
        RecyclerView rows = list(days);
        pull.startRefresh();
        later(500);
        // The refresh shows 15 of the 16, with the latest added first.
        await(() -> rows.getChildCount() == 15);
        assertEquals("纪念日16", text(rows.getChildAt(0), R.id.tx_title));
        // A failed refresh empties the list and shows the server-error toast.
        StandInServer.failNext("anniversary/select");
        pull.startRefresh();
        later(500);
        toast("服务器错误");
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void diaryWrittenWithPicturesShownAndDeletedByItsAuthor() throws Exception {
        couple("13900000905", "小红", "", "13900000906", "小刚", "");
        DiaryActivity diary = fromHome(R.id.image_diary, DiaryActivity.class);
        tap(diary, R.id.top_bar_end_icon);
        DiaryAddActivity add = opens(diary, DiaryAddActivity.class);
        Intent adding = asked;
        type(add, R.id.edit_xpbt, "今天一起看了海");
        // An empty diary shows only the picker tile, at position 0.
        tap(list(add), 0, R.id.image_tianjia);
        pick(add, 0xFFFF0000);
        uploadFailsThenPicks(add, 0xFF0000FF);
        // Two pictures plus the picker tile make three children.
        assertEquals(3, list(add).getChildCount());
        tap(add, R.id.top_bar_end_btn);
        returns(diary, adding, add);

        RecyclerView rows = list(diary);
        await(() -> rows.getChildCount() == 1);
        assertEquals("今天一起看了海", text(rows.getChildAt(0), R.id.tx_content));
        tap(rows, 0, R.id.ll_item);
        DiaryDetailsActivity details = opens(diary, DiaryDetailsActivity.class);
        Intent opened = asked;
        assertEquals("今天一起看了海", text(details.getWindow().getDecorView(), R.id.tx_content));
        ViewGroup pictures = (ViewGroup) details.findViewById(R.id.linearlayout_image);
        // The details page lays out one view per picture. Clicking the second opens the pager on
        // page 1, with only the second dot selected.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        ImageViewPagerActivity pager = opens(details, ImageViewPagerActivity.class);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.mViewPager)).getCurrentItem());
        ViewGroup dots = (ViewGroup) pager.findViewById(R.id.dot_layout);
        assertEquals(2, dots.getChildCount());
        assertTrue(!dots.getChildAt(0).isSelected() && dots.getChildAt(1).isSelected());

        // The author sees a delete button.
        assertEquals("删除", text(details.getWindow().getDecorView(), R.id.top_bar_end_btn));
        tap(details, R.id.top_bar_end_btn);
        // The first confirmation's delete request fails: the error shows and the screen stays
        // open. The second confirmation deletes, and the row is gone once the result is returned.
        StandInServer.failNext("note/delNote");
        ensure();
        toast("服务器错误");
        assertTrue(!details.isFinishing());
        ensure();
        returns(diary, opened, details);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void emptyDiaryRefusedNinePicturesAtMostAndPartnerCannotDelete() throws Exception {
        couple("13900000907", "小玉", "", "13900000908", "小林", "");
        DiaryActivity diary = fromHome(R.id.image_diary, DiaryActivity.class);
        tap(diary, R.id.top_bar_end_icon);
        DiaryAddActivity add = opens(diary, DiaryAddActivity.class);
        Intent adding = asked;
        // A diary with neither text nor pictures is refused.
        tap(add, R.id.top_bar_end_btn);
        assertEquals("请输入日记内容或者选择图片", ShadowToast.getTextOfLatestToast());

        tap(list(add), 0, R.id.image_tianjia);
        // After five pictures the picker tile sits at position 5.
        pick(add, 1, 2, 3, 4, 5);
        tap(list(add), 5, R.id.image_tianjia);
        pick(add, 6, 7, 8, 9, 10, 11);
        // Picking six more gives 11, but only nine are kept. That makes nine pictures plus a tenth
        // child whose picker is hidden.
        assertEquals(10, list(add).getChildCount());
        assertEquals(View.GONE, list(add).getChildAt(9).findViewById(R.id.image_tianjia).getVisibility());
        tap(add, R.id.top_bar_end_btn);
        returns(diary, adding, add);

        // Signing in as the partner shows the same diary, but without the delete button.
        signIn("13900000908", "小林", "", "");
        DiaryActivity partners = fromHome(R.id.image_diary, DiaryActivity.class);
        RecyclerView rows = list(partners);
        await(() -> rows.getChildCount() == 1);
        tap(rows, 0, R.id.ll_item);
        DiaryDetailsActivity details = opens(partners, DiaryDetailsActivity.class);
        assertEquals(9, ((ViewGroup) details.findViewById(R.id.linearlayout_image)).getChildCount());
        assertEquals(View.GONE, details.findViewById(R.id.top_bar_end_btn).getVisibility());
        // A failed refresh clears the partner's list as well.
        StandInServer.failNext("note/selectNote");
        ((XRefreshView) partners.findViewById(R.id.xrefreshview)).startRefresh();
        later(500);
        toast("服务器错误");
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void albumCreatedRenamedFilledEmptiedAndDeleted() throws Exception {
        couple("13900000909", "小红", "", "13900000910", "小刚", "");
        PhotoAlbumActivity albums = fromHome(R.id.image_smxc, PhotoAlbumActivity.class);
        tap(albums, R.id.top_bar_end_icon);
        PhotoAddActivity add = opens(albums, PhotoAddActivity.class);
        Intent adding = asked;
        type(add, R.id.edit_bt, "旅行");
        type(add, R.id.edit_ms, "第一次旅行");
        tap(list(add), 0, R.id.image_tianjia);
        pick(add, 0xFFFF0000);
        uploadFailsThenPicks(add, 0xFF00FF00);
        tap(add, R.id.top_bar_end_btn);
        returns(albums, adding, add);

        RecyclerView rows = list(albums);
        await(() -> rows.getChildCount() == 1);
        assertEquals("旅行", text(rows.getChildAt(0), R.id.tx_bt));
        // The row shows the picture count, here two.
        assertEquals("2张", text(rows.getChildAt(0), R.id.tx_zs));
        tap(rows, 0, R.id.ll_item);
        PhotoDetailsActivity details = opens(albums, PhotoDetailsActivity.class);
        Intent opened = asked;
        View page = details.getWindow().getDecorView();
        await(() -> "2张".equals(text(page, R.id.tx_zs)));
        assertEquals("第一次旅行", text(page, R.id.edit_ms));
        RecyclerView days = list(details);
        // Pictures are grouped under a date header, and today's group comes first.
        assertEquals("今天", text(days.getChildAt(0), R.id.open_record_date_tv));

        EditText title = (EditText) details.findViewById(R.id.edit_bt);
        // Moving focus off the title sends the rename. The first request fails, and focusing the
        // title again triggers a further attempt that the test expects to succeed.
        title.requestFocus();
        title.setText("海边旅行");
        StandInServer.failNext("album/updateAlbums");
        details.findViewById(R.id.edit_ms).requestFocus();
        toast("服务器错误");
        title.requestFocus();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Here the album request fails after the file upload, so the count stays at two. The retry
        // then raises it to three.
        StandInServer.failNext("album/uploadPic");
        tap(details, R.id.tx_sc);
        pick(details, 0xFF0000FF);
        failed();
        tap(details, R.id.tx_sc);
        pick(details, 0xFF0000FF);
        await(() -> "3张".equals(text(page, R.id.tx_zs)));
        // A failed file upload leaves the count at three.
        StandInServer.failNext("upload");
        tap(details, R.id.tx_sc);
        pick(details, 0xFF00FFFF);
        failed();
        // The first picture of the first date group opens the pager over all three pictures.
        RecyclerView pictures = (RecyclerView) days.getChildAt(0).findViewById(R.id.rv_list);
        tap(pictures, 0, R.id.image_bg);
        ImageViewPagerActivity pager = opens(details, ImageViewPagerActivity.class);
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.mViewPager)).getAdapter().getCount());

        tap(details, R.id.linlay_right);
        PhotoImageDelActivity remove = opens(details, PhotoImageDelActivity.class);
        RecyclerView grid = list(remove);
        // The removal grid loads asynchronously. Pictures 0 and 2 are marked, and removing them
        // leaves one.
        await(() -> grid.getChildCount() == 3);
        tap(grid, 0, R.id.ll_item);
        tap(grid, 2, R.id.ll_item);
        tap(remove, R.id.top_bar_end_btn);
        returns(details, asked, remove);
        await(() -> "1张".equals(text(page, R.id.tx_zs)));

        // Closing the details page by hand and returning its result makes the album list reload
        // the new count and title.
        details.finish();
        returns(albums, opened, details);
        await(() -> rows.getChildCount() == 1 && "1张".equals(text(rows.getChildAt(0), R.id.tx_zs)));
        assertEquals("海边旅行", text(rows.getChildAt(0), R.id.tx_bt));
        // Deleting from the list needs the tip dialog's confirmation.
        tap(rows, 0, R.id.tx_del);
        ensure();
        await(() -> rows.getChildCount() == 0);
    }

    @Test
    public void albumNeedsTitleAndDescriptionRemovalNeedsAPickAndPartnerSharesIt() throws Exception {
        couple("13900000911", "小玉", "", "13900000912", "小林", "");
        PhotoAlbumActivity albums = fromHome(R.id.image_smxc, PhotoAlbumActivity.class);
        tap(albums, R.id.top_bar_end_icon);
        PhotoAddActivity add = opens(albums, PhotoAddActivity.class);
        // An album needs a title and then a description, but no pictures.
        tap(add, R.id.top_bar_end_btn);
        assertEquals("请输入相册标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_bt, "日常");
        tap(add, R.id.top_bar_end_btn);
        assertEquals("请输入相册描述", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_ms, "每天");
        tap(add, R.id.top_bar_end_btn);
        returns(albums, asked, add);

        // The partner sees the album, and removal with nothing marked is refused while the screen
        // stays open.
        signIn("13900000912", "小林", "", "");
        PhotoAlbumActivity partners = fromHome(R.id.image_smxc, PhotoAlbumActivity.class);
        RecyclerView rows = list(partners);
        await(() -> rows.getChildCount() == 1);
        assertEquals("日常", text(rows.getChildAt(0), R.id.tx_bt));
        tap(rows, 0, R.id.ll_item);
        PhotoDetailsActivity details = opens(partners, PhotoDetailsActivity.class);
        tap(details, R.id.linlay_right);
        PhotoImageDelActivity remove = opens(details, PhotoImageDelActivity.class);
        tap(remove, R.id.top_bar_end_btn);
        assertEquals("请选择要删除的照片", ShadowToast.getTextOfLatestToast());
        assertTrue(!remove.isFinishing());
    }
}
