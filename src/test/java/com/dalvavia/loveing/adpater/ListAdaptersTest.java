/*
 * Tests the list adapters under Robolectric by parsing JSON into the server beans with Gson,
 * binding the beans into real row views and checking what each row shows. Taps go through the
 * shared screen listener, which records each child click as its view id name and position in taps,
 * so a test can compare the whole order at the end. One test rebinds a single row view from a
 * first item to a second to check that binding clears what the first item set.
 */
package com.dalvavia.loveing.adpater;

import static com.dalvavia.loveing.common.ServerTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.CommunityListBean;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.request.bean.MyMessageBean;
import com.dalvavia.loveing.request.bean.SignBean;
import com.dalvavia.loveing.ui.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick adapters as the screens use them: rows bound from the server's beans, taps reaching the screen. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Gson gson = new Gson();
    /**
     * Filled by screen during one test; JUnit makes a new instance for each test, so taps starts
     * empty.
     */
    private final List<String> taps = new ArrayList<>();
    private final BaseQuickAdapter.OnItemChildClickListener screen = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // For example, a tap on linlay_dz in the second row records "linlay_dz@1".
            taps.add(view.getResources().getResourceEntryName(view.getId()) + "@" + position);
        }
    };

    private <T> List<T> beans(String json, TypeToken<List<T>> type) {
        // The TypeToken keeps the element type, so Gson builds beans rather than generic maps.
        return gson.fromJson(json, type.getType());
    }

    private static String text(RecyclerView list, int position, int id) {
        // position is a child index of the RecyclerView, which matches the adapter position only
        // while every row is laid out from the top.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** One row view bound to the first item, its picture (if any) loaded, then reused for the second, as a scrolled list does. */
    private static <T> View reused(Activity activity, BaseQuickAdapter<T, BaseViewHolder> adapter, int picture) throws Exception {
        // The holder is made with view type 0 under a throwaway parent.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        activity.setContentView(holder.itemView);
        Shown.lay(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        if (picture != 0) {
            ImageView image = holder.getView(picture);
            // Waits until the first item's picture has loaded, so any drawable left behind would
            // still be there after rebinding.
            await(() -> image.getDrawable() != null);
        }
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void reusedRowsDropWhatTheFirstItemShowed() throws Exception {
        Activity activity = Shown.activity();
        String file = AppTestBase.picture(0xFFFF8800).getPath();
        View row = reused(activity, new HdListAdapter(beans("[{\"title\":\"看日出\",\"picture\":\"" + file + "\"},{\"title\":\"做饭\"}]",
                new TypeToken<List<HdBean>>() {})), R.id.image_bg);
        // The second item has no picture, so a null drawable shows that binding cleared the first
        // item's picture.
        assertNull(((ImageView) row.findViewById(R.id.image_bg)).getDrawable());
        row = reused(activity, new MyMessageAdapter(beans("[{\"userName\":\"小红\",\"pictures\":\"" + file + "\"},{\"userName\":\"小明\"}]",
                new TypeToken<List<MyMessageBean>>() {})), R.id.image_nr);
        assertNull(((ImageView) row.findViewById(R.id.image_nr)).getDrawable());
        String day = "\"title\":\"纪念日\",\"anniDate\":\"1700000000000\"";
        row = reused(activity, new JinianDayListAdapter(beans("[{" + day + ",\"background\":\"" + file + "\"},{" + day + "}]",
                new TypeToken<List<JinianDayBean>>() {})), R.id.image_bg);
        assertNull(((ImageView) row.findViewById(R.id.image_bg)).getDrawable());
        // Day 1 is signed and day 2 is not, so the rebound row must lose the signed background.
        row = reused(activity, new SignAdapter(beans("[{\"day\":1,\"sign_up\":\"1\"},{\"day\":2,\"sign_up\":\"0\"}]",
                new TypeToken<List<SignBean.SignListBean>>() {})), 0);
        assertNull(row.findViewById(R.id.tx_content).getBackground());
        String post = "\"userName\":\"小红\",\"createTime\":\"1700000000000\"";
        // The first post has no tail and the second has one; after rebinding, linlay_content must
        // end with a zero bottom margin.
        row = reused(activity, new CommunityListAdapter(beans("[{" + post + "},{" + post + ",\"tailsVO\":{\"content\":\"小尾巴\"}}]",
                new TypeToken<List<CommunityListBean.ListBean>>() {})), 0);
        assertEquals(0, ((LinearLayout.LayoutParams) row.findViewById(R.id.linlay_content).getLayoutParams()).bottomMargin);
    }

    @Test
    public void postsShowTheirPicturesTailAndReportRowLikeAndDelete() {
        Activity activity = Shown.activity();
        String json = "[{\"userName\":\"小红\",\"content\":\"今天去看海\",\"createTime\":\"1700000000000\","
                + "\"pictures\":\"a.jpg,b.jpg,c.jpg,d.jpg\",\"fabulous\":1,\"countUndo\":2,\"countCom\":3,"
                + "\"tailsVO\":{\"content\":\"来自恋爱小尾巴\"}},"
                + "{\"userName\":\"小明\",\"content\":\"晚安\",\"createTime\":\"1700000000000\"}]";
        CommunityListAdapter feed = new CommunityListAdapter(beans(json, new TypeToken<List<CommunityListBean.ListBean>>() {}));
        feed.setOnItemChildClickListener(screen);
        RecyclerView list = Shown.list(activity, new LinearLayoutManager(activity), feed);
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.rv_list_item);
        // The four comma-separated names in pictures give four picture rows.
        assertEquals(4, pictures.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.relay_gone).getVisibility());
        assertEquals("来自恋爱小尾巴", text(list, 0, R.id.tx_xwb));
        // "2人" matches countUndo, the only count equal to 2 in this post.
        assertEquals("2人", text(list, 0, R.id.tx_dz));
        // A post with no pictures and no tail hides both the picture list and the tail block.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rv_list_item).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.relay_gone).getVisibility());
        Shown.tap(list, 1, R.id.linlay_dz);
        Shown.tap(list, 0, R.id.ll_item);

        // My own posts (MyFbActivity): the same rows with a delete button.
        MyfbAdapter mine = new MyfbAdapter(beans(json, new TypeToken<List<CommunityListBean.ListBean>>() {}));
        mine.setOnItemChildClickListener(screen);
        list = Shown.list(activity, new LinearLayoutManager(activity), mine);
        // MyfbAdapter gives the second post an empty picture list holding 0 rows.
        assertEquals(4, ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_list_item)).getChildCount());
        assertEquals(0, ((RecyclerView) list.getChildAt(1).findViewById(R.id.rv_list_item)).getChildCount());
        Shown.tap(list, 1, R.id.linlay_del);
        Shown.tap(list, 0, R.id.linlay_dz);
        Shown.tap(list, 1, R.id.ll_item);
        // Both adapters report into the same taps list, in tap order, each entry carrying the row
        // it came from.
        assertEquals("[linlay_dz@1, ll_item@0, linlay_del@1, linlay_dz@0, ll_item@1]", taps.toString());
    }

    @Test
    public void signDaysShowSignedMarkAndMakeUpNoteOnlyForMissedDays() {
        Activity activity = Shown.activity();
        SignAdapter adapter = new SignAdapter(beans(
                "[{\"day\":1,\"sign_up\":\"1\"},{\"day\":2,\"sign_up\":\"0\"},{\"day\":3,\"sign_up\":\"0\",\"dayNow\":true}]",
                new TypeToken<List<SignBean.SignListBean>>() {}));
        adapter.setOnItemChildClickListener(screen);
        // A grid of 7 columns; the three days fit in the first row, so child index equals adapter
        // position.
        RecyclerView list = Shown.list(activity, new GridLayoutManager(activity, 7), adapter);
        // A signed day shows no number, and the other days show their day number.
        assertEquals(Arrays.asList("", "2", "3"),
                Arrays.asList(text(list, 0, R.id.tx_content), text(list, 1, R.id.tx_content), text(list, 2, R.id.tx_content)));
        assertNotNull(list.getChildAt(0).findViewById(R.id.tx_content).getBackground());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tx_bq).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tx_bq).getVisibility());
        // Day 3 is unsigned but marked dayNow, so it shows no make-up note; only day 2 does.
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.tx_bq).getVisibility());
        Shown.tap(list, 1, R.id.ll_item);
        // The tap on the missed day reaches the screen with its position.
        assertEquals("[ll_item@1]", taps.toString());
    }
}
