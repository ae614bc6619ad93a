/*
 * Walks a partner binding from end to end with three accounts. Each signIn switches the current
 * account, so the steps run in order as different users. Two accounts send requests to the same
 * receiver, one straight through AUMSManager and one through the bind screen. The receiver ignores
 * one request, accepts the other and later removes the binding. Robolectric does not return
 * results from started activities by itself, so the test hands each result back to the info centre
 * and then waits for its partner-row label to switch between the bound and unbound texts.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: binding a partner, with two accounts on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest extends MineTestBase {

    /**
     * Rows are filled in asynchronously, so wait until the list holds at least row + 1 children
     * before tapping a view inside that row.
     */
    private static void tapRow(RecyclerView list, int row, int id) throws Exception {
        await(() -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** Back from the screen the info centre opened, as the back key returns. */
    private static void back(InfoCenterActivity info, Intent opened) {
        // Delivers the cancelled result by hand, matched to the intent that opened the screen,
        // because Robolectric does not resume the caller when a started activity ends.
        shadowOf(info).receiveResult(opened, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void requestIsAcceptedOrRefusedAndTheBindingRemoved() throws Exception {
        signIn("13900000811", "小兰", "", "");
        signIn("13900000813", "小路", "", "");
        Reply<String> other = new Reply<>();
        // The second account sends its request without the UI, so the receiver has more than one
        // pending request to handle later.
        AUMSManager.getInstance().bd("13900000811", other);
        await(other);

        signIn("13900000812", "小军", "", "");
        InfoCenterActivity his = open(mineTab("小军"), R.id.linlay_content, InfoCenterActivity.class);
        assertEquals("关系绑定", text(his, R.id.tx_zhgx));
        his.findViewById(R.id.linlay_zhgx).performClick();
        BindPhoneActivity bind = next(his, BindPhoneActivity.class);
        // Submitting with the phone field empty must be refused with a toast before a number is
        // entered.
        bind.findViewById(R.id.tx_tj).performClick();
        assertEquals("请填写恋人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.ed_sjh)).setText("13900000811");
        bind.findViewById(R.id.tx_tj).performClick();
        toast("绑定请求已发送");

        // Signs back in as the account the requests were sent to, so that it can answer them.
        signIn("13900000811", "小兰", "", "");
        InfoCenterActivity info = open(mineTab("小兰"), R.id.linlay_content, InfoCenterActivity.class);
        info.findViewById(R.id.linlay_zhgx).performClick();
        // Peeks at the intent without taking it, so next can still read it and back can answer it
        // later.
        Intent opened = shadowOf(info).peekNextStartedActivity();
        bind = next(info, BindPhoneActivity.class);
        View dot = bind.findViewById(R.id.image_righthd);
        // The dot on the right appears only once the pending requests have loaded.
        await(() -> dot.getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.linlay_right).performClick();
        FriendsListActivity friends = next(bind, FriendsListActivity.class);
        RecyclerView list = friends.findViewById(R.id.rcv_list);
        // Both taps go to row 0: after one request is ignored, the one accepted is expected at the
        // top, and the partner name asserted below shows which request that was.
        tapRow(list, 0, R.id.tx_hul);
        toast("已忽略该请求");
        tapRow(list, 0, R.id.tx_tongyi);
        toast("绑定成功");

        back(info, opened);
        await(() -> "账号关系".equals(text(info, R.id.tx_zhgx)));
        assertEquals("小军", text(info, R.id.tx_nvname));
        info.findViewById(R.id.linlay_zhgx).performClick();
        opened = shadowOf(info).peekNextStartedActivity();
        AccountRelationshipActivity relation = next(info, AccountRelationshipActivity.class);
        relation.findViewById(R.id.tx_jcgx).performClick();
        toast("已解除绑定");
        // Passes on whatever result code the relationship screen set, so the info centre reloads
        // and returns to its unbound label.
        shadowOf(info).receiveResult(opened, shadowOf(relation).getResultCode(), null);
        await(() -> "关系绑定".equals(text(info, R.id.tx_zhgx)));
    }
}
