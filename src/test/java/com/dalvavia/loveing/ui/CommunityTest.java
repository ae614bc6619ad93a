/*
 * Exercises the community screens of the App end to end against StandInServer. Users are switched
 * with signIn, and posts, comments and replies are created through AUMSManager helpers that wait
 * for each reply. MainActivity's community tab and the publish, details, reply, my-posts and
 * my-messages screens are then driven by clicks. Lists fill over later looper turns, so rows are
 * found with row, which polls through await. StandInServer.failNext makes the next call to a path
 * fail, so error toasts and emptied lists can be checked.
 */
package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.andview.refreshview.XRefreshView;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.CommunityBean;
import com.dalvavia.loveing.request.bean.CommunityDetailsBean;
import com.dalvavia.loveing.request.bean.CommunityListBean;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.dalvavia.loveing.request.bean.MyTailsBean;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.main.community.CommunityAddActivity;
import com.dalvavia.loveing.ui.main.community.CommunityDetailsActivity;
import com.dalvavia.loveing.ui.main.community.CommunityDetailsTwoActivity;
import com.dalvavia.loveing.ui.main.community.CommunityRightActivity;
import com.dalvavia.loveing.ui.main.community.MyFbActivity;
import com.dalvavia.loveing.ui.main.community.MyMessageActivity;
import com.dalvavia.loveing.ui.main.home.ImageViewPagerActivity;
import com.dalvavia.loveing.ui.main.mine.BuyVipActivity;
import com.dalvavia.loveing.ui.main.MainActivity;
import com.dalvavia.loveing.ui.view.LinesEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTestBase {

    /**
     * Uses the address of the first home background the server lists as a picture it can serve,
     * for avatars and post pictures; an empty list would throw.
     */
    static String servedPicture() throws Exception {
        Reply<List<HomeBean>> backgrounds = new Reply<>();
        AUMSManager.getInstance().getHomeMBg(backgrounds);
        return await(backgrounds).data.get(0).getBackground();
    }

    /**
     * Posts as the signed-in user. pictures is a comma-separated list of addresses, or empty for
     * none, and "no" goes as the third argument.
     */
    public static void post(String content, String pictures) throws Exception {
        Reply<CommunityBean> post = new Reply<>();
        AUMSManager.getInstance().addCommunity(content, pictures, "no", post);
        await(post);
    }

    /** Id of the signed-in user's latest post. */
    public static int latestOwnPost() throws Exception {
        Reply<CommunityListBean> mine = new Reply<>();
        // Asks for page 1 with 15 entries and "yes", then takes the first entry's id; an empty
        // list would throw.
        AUMSManager.getInstance().getCommunityList("yes", 1, 15, mine);
        return await(mine).data.getList().get(0).getId();
    }

    /**
     * Calls pl with the post id as text and an empty third argument, then returns the reply data,
     * whose id later addresses replies.
     */
    public static CommunityDetailsBean.ListComVoBean comment(int postId, String content) throws Exception {
        Reply<CommunityDetailsBean.ListComVoBean> comment = new Reply<>();
        AUMSManager.getInstance().pl(String.valueOf(postId), content, "", comment);
        return await(comment).data;
    }

    static void reply(int commentId, String content, int toUser) throws Exception {
        Reply<CommunityDetailsBean.ListComVoBean.ListComTwoBean> reply = new Reply<>();
        // The comment id, the text and the target user's id all go as strings.
        AUMSManager.getInstance().plTwo(String.valueOf(commentId), content, String.valueOf(toUser), reply);
        await(reply);
    }

    /** The shown tab's own view (the hidden tabs stay in the frame). */
    static View tab(MainActivity main, int button) {
        // Clicking the tab button switches what the frame shows; idle lets that run before the
        // frame is searched.
        main.findViewById(button).performClick();
        idle();
        ViewGroup frame = main.findViewById(R.id.frame_layout);
        for (int i = 0; i < frame.getChildCount(); i++) {
            // The first visible child of frame_layout is taken as the shown tab.
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return frame.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The row of the list that shows the text, once it is there. */
    static View row(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda hand back the row it finds.
        View[] found = new View[1];
        // Each poll rescans all current children, because rows are bound on later looper turns.
        await(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                // Matching goes through texts, so text inside a hidden view does not count.
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String icon(View view) {
        // Gives the name of the drawable resource the background was created from, so icons can be
        // compared by name, such as icon_axw against icon_axs.
        return view.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
    }

    @Test
    public void feedShowsOthersPostsRefreshesAndTogglesLike() throws Exception {
        String picture = servedPicture();
        // The author's avatar is the served picture, and the post gets that picture twice.
        signIn("13700007071", "小兰", picture, "");
        post("海边的日落", picture + "," + picture);
        signIn("13700007072", "小军", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View community = tab(main, R.id.rb_pond);
        RecyclerView list = community.findViewById(R.id.rv_list);

        View post = row(list, "海边的日落");
        // A fresh post by another user shows the author's name, "0人" and "0"; on failure, the
        // message lists all texts found.
        assertTrue(texts(post).toString(), texts(post).containsAll(List.of("小兰", "0人", "0")));
        // Two comma-joined addresses give two picture cells.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rv_list_item)).getChildCount());
        assertEquals("icon_axw", icon(post.findViewById(R.id.image_ax)));

        // linlay_dz toggles: the first click turns 0人 into 1人 with a toast and icon_axs, and the
        // second click goes back to 0人 and icon_axw.
        post.findViewById(R.id.linlay_dz).performClick();
        // Child 0 is read again on each poll, not the row held from before.
        await(() -> texts(list.getChildAt(0)).contains("1人"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("icon_axs", icon(list.getChildAt(0).findViewById(R.id.image_ax)));
        list.getChildAt(0).findViewById(R.id.linlay_dz).performClick();
        await(() -> texts(list.getChildAt(0)).contains("0人"));
        assertEquals("icon_axw", icon(list.getChildAt(0).findViewById(R.id.image_ax)));

        // The first user posts again and the second signs back in, so the refresh below has
        // something new to fetch.
        signIn("13700007071", "小兰", picture, "");
        post("又一个晴天", "");
        signIn("13700007072", "小军", "", "");
        ((XRefreshView) community.findViewById(R.id.xrefreshview)).startRefresh();
        // idleFor advances the main looper's clock so the pull refresh can run before polling
        // starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(list, "又一个晴天");
        // After the refresh, the newest post is the top row.
        assertTrue(texts(list.getChildAt(0)).contains("又一个晴天"));

        // A refresh that fails shows the list it cleared as empty and says why.
        StandInServer.failNext("dynamic/getDynamicList");
        ((XRefreshView) community.findViewById(R.id.xrefreshview)).startRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        toast("服务器错误");
        // After the failed refresh, the list has no rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void publishedPostWithPicturesAndTailShowsAtTopOfFeed() throws Exception {
        signIn("13700007073", "小美", "", "");
        // VIP is granted between two sign-ins, so the account data from the second sign-in carries
        // the VIP date.
        StandInServer.setVip("13700007073", "2099-01-01");
        signIn("13700007073", "小美", "", "");
        Reply<MyTailsBean> tail = new Reply<>();
        // The tail text set here is expected on the published post.
        AUMSManager.getInstance().setMyTails("来自小美的尾巴", "", tail);
        await(tail);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View community = tab(main, R.id.rb_pond);
        community.findViewById(R.id.image_fabu).performClick();
        // The intent is only peeked here, so next can still take it, and the same intent can later
        // be handed back to receiveResult.
        Intent open = shadowOf(main).peekNextStartedActivity();
        CommunityAddActivity add = next(main, CommunityAddActivity.class);

        RecyclerView pictures = add.findViewById(R.id.rv_list);
        // 5 and then 5 more fill up to nine pictures; the add tile then hides.
        for (int first : new int[]{0xFFFF0000, 0xFF0000FF}) {
            pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.image_tianjia).performClick();
            HomeMemoriesTest.pick(add, first, first + 1, first + 2, first + 3, first + 4);
        }
        // Nine pictures give ten cells: the last cell stays, with its add image hidden.
        assertEquals(10, pictures.getChildCount());
        assertEquals(View.GONE, pictures.getChildAt(9).findViewById(R.id.image_tianjia).getVisibility());
        ((LinesEditView) add.findViewById(R.id.edit_xpbt)).setText("我们的第一次旅行");
        ((ToggleButton) add.findViewById(R.id.tb_yy)).setChecked(true);
        // top_bar_end_btn publishes; await waits until uploads and the post are done and the
        // screen finishes.
        add.findViewById(R.id.top_bar_end_btn).performClick();
        await(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Delivering result code 100 for the publish request makes the feed show the new post
        // without a manual refresh.
        shadowOf(main).receiveResult(open, 100, null);
        RecyclerView list = community.findViewById(R.id.rv_list);
        View post = row(list, "我们的第一次旅行");
        // The new post is the first row.
        assertEquals(post, list.getChildAt(0));
        // All nine pictures show in the post.
        assertEquals(9, ((RecyclerView) post.findViewById(R.id.rv_list_item)).getChildCount());
        assertTrue(texts(post).contains("来自小美的尾巴"));
    }

    @Test
    public void nonVipGetsWayToVipAndEmptyPostIsRefused() throws Exception {
        signIn("13700007074", "小白", "", "");
        CommunityAddActivity add = Robolectric.buildActivity(CommunityAddActivity.class).setup().get();
        // For a non-VIP user tb_yy is hidden; tb_yy1 answers with a VIP toast, and tx_viptz opens
        // BuyVipActivity.
        assertEquals(View.GONE, add.findViewById(R.id.tb_yy).getVisibility());
        add.findViewById(R.id.tb_yy1).performClick();
        assertEquals("您需要开通VIP才能使用此功能", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tx_viptz).performClick();
        next(add, BuyVipActivity.class);

        add.findViewById(R.id.top_bar_end_btn).performClick();
        // With no text and no picture, publishing is refused: the screen stays and no dialog is
        // left showing.
        await(() -> "请输入日记内容或者选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failed upload says why and closes the dialog; publishing again goes through.
        add.findViewById(R.id.image_tianjia).performClick();
        SignUpTest.pickPicture(add, 0xFF00FF00);
        // failNext("upload") fails only the next upload, so the second publish below goes through.
        StandInServer.failNext("upload");
        add.findViewById(R.id.top_bar_end_btn).performClick();
        toast("服务器错误");
        // The dialog is dismissed after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        add.findViewById(R.id.top_bar_end_btn).performClick();
        await(add::isFinishing);
    }

    @Test
    public void detailsShowPostTakeCommentWithEmotionAndLikeReachesFeed() throws Exception {
        String picture = servedPicture();
        signIn("13700007075", "小雪", picture, "");
        post("一起去看樱花", picture + "," + picture);
        signIn("13700007076", "小林", "", "");
        // The controller is kept so the main screen can be destroyed later in this test.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        RecyclerView list = tab(main, R.id.rb_pond).findViewById(R.id.rv_list);
        // Tapping ll_item on the feed row opens the post's details.
        row(list, "一起去看樱花").findViewById(R.id.ll_item).performClick();
        CommunityDetailsActivity details = next(main, CommunityDetailsActivity.class);

        TextView content = details.findViewById(R.id.tx_content);
        // Details load in the background, so the content is polled for.
        await(() -> "一起去看樱花".equals(content.getText().toString()));
        assertEquals("小雪", ((TextView) details.findViewById(R.id.tx_ts)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tx_time)).getText().length() > 0);
        assertEquals("0人", ((TextView) details.findViewById(R.id.tx_dz)).getText().toString());
        // The two picture addresses give two cells in details too.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_list_item)).getChildCount());

        EditText input = details.findViewById(R.id.im_chat_input_et);
        input.setText("好美");
        // The cursor at the end makes the emotion go after "好美".
        input.setSelection(2);
        details.findViewById(R.id.im_chat_input_emotion_btn).performClick();
        View panel = details.findViewById(R.id.im_chat_bottom_ext_rl);
        // The emotion button shows the bottom panel with a nonzero height.
        assertTrue(panel.getVisibility() == View.VISIBLE && panel.getLayoutParams().height > 0);
        ViewGroup emotions = (ViewGroup) ((ViewGroup) details.findViewById(R.id.im_chat_ext_emotion_rl)).getChildAt(0);
        ((ViewGroup) emotions.getChildAt(0)).getChildAt(0).performClick();
        // The first cell of the first emotion page inserts "[微笑]" at the cursor.
        assertEquals("好美[微笑]", input.getText().toString());
        ((ViewGroup) emotions.getChildAt(1)).getChildAt(3).performClick();
        // The fourth cell of the second page deletes the whole bracketed token before the cursor,
        // not just one character.
        assertEquals("好美", input.getText().toString());
        // Text appended directly is sent as typed, giving the comment "好美[爱心]".
        input.append("[爱心]");
        details.findViewById(R.id.im_chat_input_send_btn).performClick();
        RecyclerView comments = details.findViewById(R.id.rv_list);
        // The new comment row shows the commenter's name, and the input is cleared after sending.
        assertTrue(texts(row(comments, "好美[爱心]")).contains("小林"));
        assertEquals("", input.getText().toString());
        input.setText("好美");
        // With both characters selected, the delete cell removes the whole selection.
        input.setSelection(0, 2);
        ((ViewGroup) emotions.getChildAt(1)).getChildAt(3).performClick();
        assertEquals("", input.getText().toString());

        // Liking in details turns 0人 into 1人 and sets image_dz to icon_axs.
        details.findViewById(R.id.linlay_dz).performClick();
        TextView likes = details.findViewById(R.id.tx_dz);
        await(() -> "1人".equals(likes.getText().toString()));
        assertEquals("icon_axs", icon(details.findViewById(R.id.image_dz)));
        // The open feed row for the same post follows without a refresh: 1人 and icon_axs.
        View post = row(list, "一起去看樱花");
        assertTrue(texts(post).contains("1人"));
        assertEquals("icon_axs", icon(post.findViewById(R.id.image_ax)));

        // Once the main screen is gone, its feed takes no more like events.
        shown.destroy();
        // This click takes the like back in details, bringing the count to 0人.
        details.findViewById(R.id.linlay_dz).performClick();
        await(() -> "0人".equals(likes.getText().toString()));
        // The destroyed screen's feed row keeps its old 1人.
        assertTrue(texts(row(list, "一起去看樱花")).contains("1人"));
    }

    @Test
    public void commentShowsItsRepliesAndTakesNewOnes() throws Exception {
        // 小周 posts, 小吴 comments, 小周 replies to that comment addressed to 小吴's id, and then 小吴
        // views the post.
        signIn("13700007077", "小周", "", "");
        post("第一次做蛋糕", "");
        int postId = latestOwnPost();
        // 小吴's account is kept for its id, the target user of the reply.
        AAccount wu = signIn("13700007078", "小吴", "", "");
        CommunityDetailsBean.ListComVoBean comment = comment(postId, "看起来很好吃");
        signIn("13700007077", "小周", "", "");
        reply(comment.getId(), "下次做给你吃", wu.getId());
        signIn("13700007078", "小吴", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.rb_pond).findViewById(R.id.rv_list);
        row(list, "第一次做蛋糕").findViewById(R.id.ll_item).performClick();
        CommunityDetailsActivity details = next(main, CommunityDetailsActivity.class);
        View commentRow = row(details.findViewById(R.id.rv_list), "看起来很好吃");
        // The comment row counts its single reply as "共1条回复 >".
        assertTrue(texts(commentRow).contains("共1条回复 >"));
        // Tapping the comment opens CommunityDetailsTwoActivity with its replies.
        commentRow.findViewById(R.id.ll_item).performClick();
        CommunityDetailsTwoActivity two = next(details, CommunityDetailsTwoActivity.class);

        RecyclerView replies = two.findViewById(R.id.rv_list);
        View zhouReply = row(replies, "下次做给你吃");
        // The header shows the comment text and the comment's author.
        assertEquals("看起来很好吃", ((TextView) two.findViewById(R.id.tx_content)).getText().toString());
        assertEquals("小吴", ((TextView) two.findViewById(R.id.tx_ts)).getText().toString());
        assertTrue(texts(zhouReply).contains("小周"));

        EditText input = two.findViewById(R.id.im_chat_input_et);
        input.setText("一言为定");
        // With no reply tapped, the new text answers the comment itself; its row appears with the
        // "评论成功" toast.
        two.findViewById(R.id.im_chat_input_send_btn).performClick();
        row(replies, "一言为定");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Tapping a reply's row sets the hint to answer that reply's author, 小周.
        zhouReply.findViewById(R.id.ll_item).performClick();
        assertEquals("回复：小周", input.getHint().toString());
        input.setText("我等着");
        two.findViewById(R.id.im_chat_input_send_btn).performClick();
        assertTrue(texts(row(replies, "我等着")).contains("小周"));
        // Three replies: the seeded one and the two sent here.
        assertEquals(3, replies.getChildCount());
        // Tapping the name on a reply answers that reply's author.
        row(replies, "我等着").findViewById(R.id.tx_all).performClick();
        assertEquals("回复：小吴", input.getHint().toString());
        input.setText("好");
        // The selected single character is removed by the delete cell, the same as in details.
        input.setSelection(0, 1);
        ViewGroup emotions = (ViewGroup) ((ViewGroup) two.findViewById(R.id.im_chat_ext_emotion_rl)).getChildAt(0);
        ((ViewGroup) emotions.getChildAt(1)).getChildAt(3).performClick();
        assertEquals("", input.getText().toString());
    }

    @Test
    public void myPostsFromDiscoveryCentreDeleteOpenDetailsAndPictures() throws Exception {
        String picture = servedPicture();
        signIn("13700007079", "小刘", "", "");
        // Another user's post is made so my-posts can be shown to list only the signed-in user's
        // own posts.
        post("别人的动态", "");
        signIn("13700007080", "小陈", "", "");
        post("要删掉的动态", "");
        post("我的相册", picture + "," + picture);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_pond).findViewById(R.id.linlay_right).performClick();
        CommunityRightActivity centre = next(main, CommunityRightActivity.class);
        centre.findViewById(R.id.linlay_wdfb).performClick();
        MyFbActivity mine = next(centre, MyFbActivity.class);

        RecyclerView list = mine.findViewById(R.id.rv_list);
        row(list, "要删掉的动态");
        // Only 小陈's two posts are listed; 小刘's post is not.
        assertEquals(2, list.getChildCount());
        row(list, "要删掉的动态").findViewById(R.id.linlay_del).performClick();
        // Deleting drops the row and toasts "删除成功".
        await(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        View post = row(list, "我的相册");
        // ll_item opens the details from the my-posts list.
        post.findViewById(R.id.ll_item).performClick();
        CommunityDetailsActivity details = next(mine, CommunityDetailsActivity.class);
        TextView content = details.findViewById(R.id.tx_content);
        await(() -> "我的相册".equals(content.getText().toString()));

        ((RecyclerView) post.findViewById(R.id.rv_list_item)).getChildAt(1).performClick();
        // Tapping the second picture cell opens ImageViewPagerActivity with both pictures,
        // starting at index 1.
        ImageViewPagerActivity pager = next(mine, ImageViewPagerActivity.class);
        ViewPager pages = pager.findViewById(R.id.mViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // My-posts also loads through dynamic/getDynamicList; a failed refresh empties the list
        // and shows the error toast.
        StandInServer.failNext("dynamic/getDynamicList");
        ((XRefreshView) mine.findViewById(R.id.xrefreshview)).startRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        toast("服务器错误");
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void myMessagesShowCommentsAndLikesTakeReplyAndOpenDetails() throws Exception {
        signIn("13700007081", "小郑", "", "");
        // The post carries the one served picture.
        post("第一次露营", servedPicture());
        int postId = latestOwnPost();
        signIn("13700007082", "小孙", "", "");
        comment(postId, "拍得真好");
        Reply<String> like = new Reply<>();
        // 小孙 calls dz with the post id, and its reply is awaited before switching users.
        AUMSManager.getInstance().dz(postId, like);
        await(like);
        signIn("13700007081", "小郑", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_pond).findViewById(R.id.linlay_right).performClick();
        CommunityRightActivity centre = next(main, CommunityRightActivity.class);
        centre.findViewById(R.id.linlay_wdxx).performClick();
        MyMessageActivity messages = next(centre, MyMessageActivity.class);

        RecyclerView list = messages.findViewById(R.id.rv_list);
        // The messages list shows 小孙 on a row reading "赞了这条动态".
        assertTrue(texts(row(list, "赞了这条动态")).contains("小孙"));
        View comment = row(list, "拍得真好");
        // The comment row shows the commenter and the commented post's text.
        assertTrue(texts(comment).containsAll(List.of("小孙", "第一次露营")));
        // In this list, linlay_del opens the reply bar, with the hint naming the commenter.
        comment.findViewById(R.id.linlay_del).performClick();
        EditText input = messages.findViewById(R.id.im_chat_input_et);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.im_chat_bottom_rl).getVisibility());
        assertEquals("回复小孙", input.getHint().toString());
        input.setText("谢");
        input.setSelection(0, 1);
        ViewGroup emotions = (ViewGroup) ((ViewGroup) messages.findViewById(R.id.im_chat_ext_emotion_rl)).getChildAt(0);
        ((ViewGroup) emotions.getChildAt(1)).getChildAt(3).performClick();
        assertEquals("", input.getText().toString());
        input.setText("谢谢夸奖");
        messages.findViewById(R.id.im_chat_input_send_btn).performClick();
        // The answered comment leaves the list, so only the like row remains.
        await(() -> list.getChildCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The bar goes with the answered message: a next reply starts from a new tap.
        assertEquals(View.GONE, messages.findViewById(R.id.im_chat_bottom_rl).getVisibility());

        // Opening the remaining row's details shows the comment now holding the one reply sent
        // here.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        CommunityDetailsActivity details = next(messages, CommunityDetailsActivity.class);
        View thread = row(details.findViewById(R.id.rv_list), "拍得真好");
        assertTrue(texts(thread).contains("共1条回复 >"));

        // Opening my messages again with dynamic/getDynamicUndo failing shows the error toast.
        StandInServer.failNext("dynamic/getDynamicUndo");
        centre.findViewById(R.id.linlay_wdxx).performClick();
        next(centre, MyMessageActivity.class);
        toast("服务器错误");
    }

    @Test
    public void feedShowsOnePageAndLikeOfVanishedPostIsReported() throws Exception {
        signIn("13700007083", "小何", "", "");
        // Sixteen posts, one more than the page size of 15 used by latestOwnPost.
        for (int i = 1; i <= 16; i++) {
            post("第" + i + "条", "");
        }
        int last = latestOwnPost();
        signIn("13700007084", "小吕", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View community = tab(main, R.id.rb_pond);
        RecyclerView list = community.findViewById(R.id.rv_list);
        View newest = row(list, "第16条");
        // The newest post is the top row.
        assertEquals(list.getChildAt(0), newest);
        ((XRefreshView) community.findViewById(R.id.xrefreshview)).notifyLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After a load-more and two seconds of looper time, the list holds 15 rows.
        assertEquals(15, list.getChildCount());

        signIn("13700007083", "小何", "", "");
        Reply<String> delete = new Reply<>();
        // The author calls delfabu on the newest post while it is still shown in the other user's
        // list.
        AUMSManager.getInstance().delfabu(last, delete);
        await(delete);
        signIn("13700007084", "小吕", "", "");
        list.getChildAt(0).findViewById(R.id.linlay_dz).performClick();
        // Liking the vanished post toasts "动态不存在" and leaves the row at 0人.
        await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list.getChildAt(0)).contains("0人"));
    }

    @Test
    public void emptyCommentAndReplyAreRefusedAndFailedLoadsReported() throws Exception {
        signIn("13700007085", "小马", "", "");
        post("今天下雨了", "");
        int postId = latestOwnPost();
        int commentId = comment(postId, "记得带伞").getId();
        // Both ids go as strings under dynamicId and comOneId, so one intent opens both detail
        // screens directly.
        Intent open = new Intent().putExtra("dynamicId", "" + postId).putExtra("comOneId", "" + commentId);
        CommunityDetailsActivity details = Robolectric.buildActivity(CommunityDetailsActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.rv_list);
        row(comments, "记得带伞");
        View send = details.findViewById(R.id.im_chat_input_send_btn);
        // The send button is GONE while the input is empty, yet a click is still handled and
        // answers "请输入评论".
        assertEquals(View.GONE, send.getVisibility());
        send.performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        CommunityDetailsTwoActivity two = Robolectric.buildActivity(CommunityDetailsTwoActivity.class, open).setup().get();
        TextView content = two.findViewById(R.id.tx_content);
        await(() -> "记得带伞".equals(content.getText().toString()));
        two.findViewById(R.id.im_chat_input_send_btn).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        idle();
        // The empty sends added nothing: one comment in details and no replies.
        assertEquals(1, comments.getChildCount());
        assertEquals(0, ((RecyclerView) two.findViewById(R.id.rv_list)).getChildCount());

        // The post's comment still goes out when its details failed to load.
        StandInServer.failNext("dynamic/selDynamicDetails");
        details = Robolectric.buildActivity(CommunityDetailsActivity.class, open).setup().get();
        toast("服务器错误");
        ((EditText) details.findViewById(R.id.im_chat_input_et)).setText("好主意");
        // The comment row appears even though the details failed to load.
        details.findViewById(R.id.im_chat_input_send_btn).performClick();
        row(details.findViewById(R.id.rv_list), "好主意");

        // With no top comment loaded there is no one to answer, so nothing is sent.
        ShadowToast.reset();
        StandInServer.failNext("comment/selCommentDetails");
        two = Robolectric.buildActivity(CommunityDetailsTwoActivity.class, open).setup().get();
        // The earlier toasts were reset, so an old "服务器错误" cannot satisfy this wait at once.
        toast("服务器错误");
        EditText input = two.findViewById(R.id.im_chat_input_et);
        input.setText("那就去吃");
        two.findViewById(R.id.im_chat_input_send_btn).performClick();
        idle();
        // The text stays in the input and no reply row appears.
        assertEquals("那就去吃", input.getText().toString());
        assertEquals(0, ((RecyclerView) two.findViewById(R.id.rv_list)).getChildCount());
    }
}
