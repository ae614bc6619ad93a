/*
 * Each test gets a fresh bound couple from the @Before method, with him signed in and MainActivity
 * built. It then opens a screen from a home tab icon and checks what that screen shows against the
 * server. Phone numbers come from a counter so each couple is new, and names end with the number's
 * last digits, which lets list rows be found by name. Activity results are delivered by hand, and
 * payment and check-in state is set directly through StandInServer's payInsurance and setSigned.
 */
package com.dalvavia.loveing.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.AppTestBase;
import com.dalvavia.loveing.ui.CommunityTest;
import com.dalvavia.loveing.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The home tab's period, period insurance, unlock and ranking screens, tried by a new couple.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeaturesTest extends AppTestBase {
    /**
     * Next suffix for phone numbers. Each call to newNumber takes one value, so 7000 gives
     * 13900007000 and the next call gives 13900007001.
     */
    private static int number = 7000;
    /**
     * Names are built from the last four digits of these numbers; with the numbers above, her name
     * is 红7000 and his is 刚7001.
     */
    private String her, his;
    private MainActivity main;

    private static String newNumber() {
        return "1390000" + number++;
    }

    /** A new couple, bound; he is signed in and on the home tab. */
    @Before
    public void couple() throws Exception {
        her = newNumber();
        his = newNumber();
        couple(his, "刚" + his.substring(7), "", her, "红" + her.substring(7), "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen the home tab's icon opens. */
    private <T extends Activity> T fromHome(int icon, Class<T> type) {
        // Clicks the icon on the home tab's screen; next then returns the started screen of the
        // expected type.
        main.findViewById(icon).performClick();
        return next(main, type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up from the window's decor view so that activities and list rows share one
     * lookup.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list's row whose view id shows the text, or null. */
    private static View row(RecyclerView list, int id, String shown) {
        // Searches only the rows attached to the list, not every item in the adapter, and the
        // first match wins. Each row must have a TextView with the given id.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void periodComeGoSettingsAndRecords() throws Exception {
        PeriodActivity period = fromHome(R.id.image_xym, PeriodActivity.class);
        // The panel being visible marks the screen before any settings are saved. settle waits for
        // it to hide.
        await(() -> period.findViewById(R.id.linlay_gone).getVisibility() == View.VISIBLE);

        // Settings: the last one started ten days ago, a 28-day cycle.
        PeriodSetActivity set = openSettings(period);
        settle(period, set, -10, "28");
        assertEquals("距离下次姨妈", text(period, R.id.tx_ymq));
        // Ten days into a 28-day cycle leaves 28 - 10 = 18 days until the next period.
        assertEquals("18天", text(period, R.id.tx_ts));

        // Come and go.
        period.findViewById(R.id.tx_btm).performClick();
        await(() -> text(period, R.id.tx_btm).equals("姨妈走了"));
        assertEquals("姨妈期第", text(period, R.id.tx_ymq));
        // Marking the period as come makes today day 1 of it.
        assertEquals("1天", text(period, R.id.tx_ts));
        period.findViewById(R.id.tx_btm).performClick();
        await(() -> text(period, R.id.tx_btm).equals("姨妈来了"));
        // The period that started today puts the next one a full cycle, 28 days, away.
        assertEquals("28天", text(period, R.id.tx_ts));

        // Records.
        period.findViewById(R.id.linlay_right).performClick();
        PeriodListActivity list = next(period, PeriodListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        // The one period recorded came and went today, so it lasted 1 day.
        assertEquals("1", text(rows.getChildAt(0), R.id.tx_ts));
    }

    private PeriodSetActivity openSettings(PeriodActivity period) {
        period.findViewById(R.id.linlay_jqsz).performClick();
        return next(period, PeriodSetActivity.class);
    }

    /** Picks the day so many days from today on the wheels, enters the cycle and saves. */
    private void settle(PeriodActivity period, PeriodSetActivity set, int days, String cycle) throws Exception {
        // Calendar carries the shift across month and year ends, so the wheels always get a real
        // date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ViewGroup wheels = set.findViewById(R.id.datePickerView);
        ((NumberPicker) wheels.getChildAt(0)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(day.get(Calendar.MONTH) + 1);
        NumberPicker dayWheel = (NumberPicker) wheels.getChildAt(2);
        dayWheel.setValue(day.get(Calendar.DAY_OF_MONTH));
        // setValue does not notify the listener, so the listener is called by hand with the
        // wheel's current value as the new value, letting the screen take the date.
        shadowOf(dayWheel).getOnValueChangeListener().onValueChange(dayWheel, 1, dayWheel.getValue());
        ((EditText) set.findViewById(R.id.edit_ymzq)).setText(cycle);
        ((EditText) set.findViewById(R.id.edit_ymts)).setText("5");
        // The period length is fixed at 5 days. Saving is expected to finish the screen with
        // result code 100.
        set.findViewById(R.id.top_bar_end_btn).performClick();
        await(set::isFinishing);
        assertEquals(100, shadowOf(set).getResultCode());
        // Robolectric does not hand a finished activity's result to the one that started it, so
        // the result is delivered here by hand with the same code.
        shadowOf(period).receiveResult(set.getIntent(), 100, null);
        await(() -> period.findViewById(R.id.linlay_gone).getVisibility() == View.GONE);
    }

    @Test
    public void periodSettingRefusedUntilFilledAndALatePeriod() throws Exception {
        PeriodActivity period = fromHome(R.id.image_xym, PeriodActivity.class);
        PeriodSetActivity set = openSettings(period);
        set.findViewById(R.id.top_bar_end_btn).performClick();
        // Saving with nothing entered is refused on the cycle field first.
        assertEquals("请输入小姨妈周期", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.edit_ymzq)).setText("0");
        ((EditText) set.findViewById(R.id.edit_ymts)).setText("5");
        set.findViewById(R.id.top_bar_end_btn).performClick();
        // A cycle of 0 is refused and the screen stays open.
        await(() -> "请输入正确的周期和天数".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());

        // Started 40 days ago with a 28-day cycle: 12 days late.
        settle(period, set, -40, "28");
        assertEquals("姨妈推迟", text(period, R.id.tx_ymq));
        // 40 days since the last start with a 28-day cycle is 40 - 28 = 12 days overdue.
        assertEquals("12天", text(period, R.id.tx_ts));
    }

    @Test
    public void insuranceRulesAndPaymentsThatEndUnpaid() throws Exception {
        LabxActivity labx = fromHome(R.id.image_labx, LabxActivity.class);
        // A new couple starts without the insurance.
        await(() -> text(labx, R.id.tx_state).equals("你们还没有参加例假保险"));

        labx.findViewById(R.id.top_bar_end_btn).performClick();
        BxGzActivity rules = next(labx, BxGzActivity.class);
        assertTrue(text(rules, R.id.tx_gz).startsWith("此次活动需缴纳99元"));

        labx.findViewById(R.id.tx_kt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.linlay_buy).performClick();
        // Buying without choosing a payment method only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.linlay_weixin).performClick();
        sheet.findViewById(R.id.linlay_buy).performClick();
        // Both payment ways fail here, one reporting its app missing and the other reporting a
        // failure. Reopening afterwards shows the couple still has not joined.
        await(() -> "您还没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.linlay_zhifubao).performClick();
        sheet.findViewById(R.id.linlay_buy).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        LabxActivity after = fromHome(R.id.image_labx, LabxActivity.class);
        await(() -> text(after, R.id.tx_state).equals("你们还没有参加例假保险"));

        // Once the order is paid the couple has joined and is among those who joined.
        StandInServer.payInsurance(his);
        LabxActivity again = fromHome(R.id.image_labx, LabxActivity.class);
        await(() -> text(again, R.id.tx_state).equals("你们已参加例假保险"));
        // Once the couple has joined, the join button is hidden and his name appears among the
        // couples in the list.
        assertEquals(View.GONE, again.findViewById(R.id.tx_kt).getVisibility());
        RecyclerView couples = again.findViewById(R.id.rv_list);
        await(() -> row(couples, R.id.tx_name, "刚" + his.substring(7)) != null);
    }

    @Test
    public void unlocksWarnWithoutAPartner() throws Exception {
        // Replaces the couple made in @Before with a single user and a new main screen.
        signIn(newNumber(), "单身", "", "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JieSuoActivity unlocks = fromHome(R.id.image_hdjs, JieSuoActivity.class);
        // The warning shows as soon as the screen opens. The count is read after idling, and shows
        // nothing unlocked.
        assertEquals("您未绑定对方账号，无法查看", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("已解锁0项权益", text(unlocks, R.id.tx_js));
    }

    @Test
    public void unlocksFollowTheCheckInStreak() throws Exception {
        Reply<String> sign = new Reply<>();
        AUMSManager.getInstance().upQd(sign);
        await(sign);
        JieSuoActivity unlocks = fromHome(R.id.image_hdjs, JieSuoActivity.class);
        // One check-in today gives a streak of 1 with nothing unlocked, and the third right is the
        // make-up card.
        await(() -> text(unlocks, R.id.tx_time).equals("已连续签到1天"));
        assertEquals("已解锁0项权益", text(unlocks, R.id.tx_js));
        assertEquals("补签卡", text(unlocks, R.id.tx_threename));

        // Setting his streak to 7 on the server unlocks exactly one right.
        StandInServer.setSigned(his, 7);
        JieSuoActivity week = fromHome(R.id.image_hdjs, JieSuoActivity.class);
        await(() -> text(week, R.id.tx_time).equals("已连续签到7天"));
        assertEquals("已解锁1项权益", text(week, R.id.tx_js));
        week.findViewById(R.id.linlay_three).performClick();
        JieSuoDetailsActivity card = next(week, JieSuoDetailsActivity.class);
        assertTrue(text(card, R.id.tx_gz).contains("补签卡"));
        // The card's detail page shows the open button, while the couple-clothes page hides it.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tx_kt).getVisibility());
        week.findViewById(R.id.linlay_one).performClick();
        JieSuoDetailsActivity clothes = next(week, JieSuoDetailsActivity.class);
        assertEquals("免费领取情侣装", text(clothes, R.id.top_bar_title));
        assertTrue(text(clothes, R.id.tx_gz).contains("尺码"));
        assertEquals(View.GONE, clothes.findViewById(R.id.tx_kt).getVisibility());
    }

    private static View page(Activity phb, int position) {
        // Both ranking screens expose their pages as fragmentList, and any other activity fails
        // the cast. The fragment at that position must already have created its view.
        List<?> pages = phb instanceof PhbActivity ? ((PhbActivity) phb).fragmentList : ((PhbTwoActivity) phb).fragmentList;
        return ((Fragment) pages.get(position)).getView().findViewById(R.id.rv_list);
    }

    @Test
    public void rankingsOfThisAndLastWeek() throws Exception {
        // She posts. He, signed in again, likes the post once and comments six times, so her row
        // counts 6 comments and 1 like.
        signIn(her, "", "", "");
        CommunityTest.post("今天很开心", "");
        int postId = CommunityTest.latestOwnPost();
        signIn(his, "", "", "");
        Reply<String> like = new Reply<>();
        AUMSManager.getInstance().dz(postId, like);
        await(like);
        for (int i = 0; i < 6; i++) {
            CommunityTest.comment(postId, "好");
        }
        String herName = "红" + her.substring(7);

        // Opened from the unlocks screen.
        JieSuoActivity unlocks = fromHome(R.id.image_hdjs, JieSuoActivity.class);
        unlocks.findViewById(R.id.linlay_plphb).performClick();
        PhbActivity comments = next(unlocks, PhbActivity.class);
        RecyclerView thisWeek = (RecyclerView) page(comments, 0);
        await(() -> row(thisWeek, R.id.tx_nameone, herName) != null);
        assertEquals("6", text(row(thisWeek, R.id.tx_nameone, herName), R.id.tx_all));

        // Choosing a tab reloads its week.
        CommunityTest.comment(postId, "好");
        TabLayout tabs = comments.findViewById(R.id.orderListTab);
        tabs.getChildAt(1).performClick();
        // The pager follows the chosen tab.
        assertEquals(1, ((ViewPager) comments.findViewById(R.id.vp_view)).getCurrentItem());
        tabs.getChildAt(0).performClick();
        await(() -> "7".equals(text(row(thisWeek, R.id.tx_nameone, herName), R.id.tx_all)));
        // Last week's page stays empty, since every comment was made this week.
        assertEquals(0, ((RecyclerView) page(comments, 1)).getChildCount());

        // The like ranking opens from the same unlocks screen and counts her single like.
        unlocks.findViewById(R.id.linlay_dzphb).performClick();
        PhbTwoActivity likes = next(unlocks, PhbTwoActivity.class);
        RecyclerView likesThisWeek = (RecyclerView) page(likes, 0);
        await(() -> row(likesThisWeek, R.id.tx_nameone, herName) != null);
        assertEquals("1", text(row(likesThisWeek, R.id.tx_nameone, herName), R.id.tx_all));
    }
}
