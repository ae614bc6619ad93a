/*
 * Drives the check-in centre for one account: the first check-in, a make-up of the first of the
 * month when today allows it, the card list after one failed load, and the rules page. The
 * expectations depend on today's date. The day grid has one cell per day of this month, the
 * make-up step runs only from the second day on, and the streak reads two only on the second.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.main.home.JieSuoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;

/** Job 6: the check-in centre, its make-up check-in, the cards and the rules. */
@RunWith(RobolectricTestRunner.class)
public class SignCentreTest extends MineTestBase {

    @Test
    public void checkInMakeUpCardsAndRules() throws Exception {
        signIn("13900000841", "小星", "", "");
        SignActivity sign = open(mineTab("小星"), R.id.linlay_qd, SignActivity.class);
        await(() -> "签到".equals(text(sign, R.id.tx_qd)));
        // A new account starts with no streak and the button in its not-yet-signed state.
        assertEquals("已连续签到0天", text(sign, R.id.tx_lxqd));
        RecyclerView days = sign.findViewById(R.id.rv_list);
        int month = LocalDate.now().lengthOfMonth();
        // Expects one cell per day of the current month, whatever its length.
        await(() -> days.getChildCount() == month);

        // The first of the month can be made up from the 2nd on, by a VIP, once a month.
        boolean makeUp = LocalDate.now().getDayOfMonth() > 1;
        if (makeUp) {
            // As a non-VIP, tapping the first day is refused with a toast.
            days.getChildAt(0).findViewById(R.id.ll_item).performClick();
            toast("补签功能非vip不能使用");
        }
        StandInServer.setVip("13900000841", "2099-12-31");
        // Requests run in turn on this thread: the check-in and the make-up both answer before either reload.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            sign.findViewById(R.id.tx_qd).performClick();
            if (makeUp) {
                days.getChildAt(0).findViewById(R.id.ll_item).performClick();
            }
            idle();
        } finally {
            // Always restores RxJava's schedulers so that other tests run on the usual IO
            // scheduler.
            RxJavaPlugins.reset();
        }
        assertEquals("已签到", text(sign, R.id.tx_qd));
        // On the 2nd, the made-up first day and today form a two-day streak; on any other day,
        // only today counts, giving 1.
        assertEquals("已连续签到" + (LocalDate.now().getDayOfMonth() == 2 ? 2 : 1) + "天", text(sign, R.id.tx_lxqd));
        // Reloading keeps one cell per day.
        assertEquals(month, days.getChildCount());
        if (makeUp) {
            assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
        }
        // performClick returns false when no click listener is set, so once today is signed the
        // button must have none.
        assertFalse("signed today, the button sends nothing", sign.findViewById(R.id.tx_qd).performClick());

        // Only the first card-list request fails, so the first opening shows the server-error
        // toast and the second lists one card.
        StandInServer.failNext("sign/getSignCardList");
        sign.findViewById(R.id.top_bar_end_btn).performClick();
        next(sign, SignListActivity.class);
        toast("服务器错误");
        sign.findViewById(R.id.top_bar_end_btn).performClick();
        RecyclerView cards = next(sign, SignListActivity.class).findViewById(R.id.rv_list);
        await(() -> cards.getChildCount() == 1);

        sign.findViewById(R.id.linlay_gz).performClick();
        JieSuoDetailsActivity rules = next(sign, JieSuoDetailsActivity.class);
        // The rules open in JieSuoDetailsActivity, with the check-in rules title as the name
        // extra, and their text must mention that make-up is VIP-only.
        assertEquals("签到规则", rules.getIntent().getStringExtra("name"));
        assertTrue(text(rules, R.id.tx_gz).contains("补签功能非vip不能使用"));
    }
}
