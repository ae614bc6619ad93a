package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvavia.loveing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: buying VIP, where both payments end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends MineTestBase {

    @Test
    public void eachPlanSetsThePriceAndBothPaymentsEndUnpaid() throws Exception {
        signIn("13900000831", "小夏", "", "");
        View mine = mineTab("小夏");
        BuyVipActivity buy = open(mine, R.id.tx_vipsumbit, BuyVipActivity.class);
        assertEquals("暂未开通尊享VIP，无法享受专属特权", text(buy, R.id.tx_tq));
        buy.findViewById(R.id.linlay_by).performClick();
        assertEquals("立即以19.8元开通", text(buy, R.id.tx_kt));
        buy.findViewById(R.id.linlay_bn).performClick();
        assertEquals("立即以199.8元开通", text(buy, R.id.tx_kt));
        buy.findViewById(R.id.linlay_bj).performClick();
        assertEquals("立即以49.8元开通", text(buy, R.id.tx_kt));

        buy.findViewById(R.id.tx_kt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("￥49.8", ((TextView) sheet.findViewById(R.id.tx_money)).getText().toString());
        sheet.findViewById(R.id.linlay_buy).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.linlay_weixin).performClick();
        sheet.findViewById(R.id.linlay_buy).performClick();
        toast("您还没有安装微信~");
        sheet.findViewById(R.id.linlay_zhifubao).performClick();
        sheet.findViewById(R.id.linlay_buy).performClick();
        toast("支付失败");

        assertTrue(TextUtils.isEmpty(ProfileTest.info().getVipdate()));
        assertEquals("加入尊享VIP，立享超多专属特权", ((TextView) mine.findViewById(R.id.tx_viptime)).getText().toString());
    }
}
