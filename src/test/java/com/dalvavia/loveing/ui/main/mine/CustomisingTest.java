/*
 * Checks that the signature tail, logo and start page screens turn a non-VIP away to the buy-VIP
 * screen and let a VIP save. VIP status is granted on StandInServer, and the mine tab is pulled to
 * refresh before the screens are opened again. The order of the toasts shows the order of
 * validation: text then picture for the signature tail, and picture alone for the start page. The
 * last step builds GuideActivity afresh to see the saved start page picture on its cover.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.SignUpTest;
import com.dalvavia.loveing.ui.guide.GuideActivity;
import com.dalvavia.loveing.ui.view.LinesEditView;
import com.dalvavia.loveing.ui.view.MyWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: signature tails, logo and start page customisation, for VIPs only. */
@RunWith(RobolectricTestRunner.class)
public class CustomisingTest extends MineTestBase {

    @Test
    public void signatureTailIsForVipWhoSavesTextAndPicture() throws Exception {
        signIn("13900000851", "小雪", "", "");
        View mine = mineTab("小雪");
        QmdActivity qmd = open(mine, R.id.linlay_qmd, QmdActivity.class);
        // A non-VIP gets no editing area, and the open-VIP row leads only to the buy screen.
        assertEquals(View.GONE, qmd.findViewById(R.id.linlay_content).getVisibility());
        qmd.findViewById(R.id.linlay_qkt).performClick();
        next(qmd, BuyVipActivity.class);

        // Granting VIP on the server is not enough by itself; the tab must refresh until it shows
        // the new date before the screen is opened again.
        StandInServer.setVip("13900000851", "2099-12-31");
        refreshedVip(mine, "2099-12-31");
        QmdActivity vip = open(mine, R.id.linlay_qmd, QmdActivity.class);
        // With both fields empty, only the missing-text toast appears; the missing-picture toast
        // comes once text is set.
        vip.findViewById(R.id.top_bar_end_btn).performClick();
        toast("请输入签名档!");
        ((LinesEditView) vip.findViewById(R.id.edit_xpbt)).setContentText("爱你每一天");
        vip.findViewById(R.id.top_bar_end_btn).performClick();
        toast("请选择图片!");
        vip.findViewById(R.id.image_tp).performClick();
        SignUpTest.pickPicture(vip, 0xFFFFFF00);
        vip.findViewById(R.id.top_bar_end_btn).performClick();
        toast("保存成功");

        // A newly opened screen loads the saved tail from the server, so the test waits for the
        // text and the picture instead of reading them at once.
        QmdActivity again = open(mine, R.id.linlay_qmd, QmdActivity.class);
        LinesEditView text = again.findViewById(R.id.edit_xpbt);
        await(() -> "爱你每一天".equals(text.getContentText()));
        shows(again.getWindow().getDecorView(), R.id.image_tp, 0xFFFF00);
        // The stored picture is kept when only the text changes.
        ShadowToast.reset();
        text.setContentText("爱你每一年");
        again.findViewById(R.id.top_bar_end_btn).performClick();
        toast("保存成功");
    }

    @Test
    public void logoAndStartPageSendNonVipToBuyAndVipsStartPageShowsAtNextStart() throws Exception {
        // Uses a bound couple rather than a single signIn, because the start page is refused to an
        // account without a partner, as MineRulesTest checks.
        couple("13900000861", "小林", "", "13900000862", "小森", "");
        View mine = mineTab("小林");
        LogoDzActivity logo = open(mine, R.id.linlay_logodz, LogoDzActivity.class);
        // For a non-VIP the action button shows its open-now label and leads to the buy screen,
        // while the top-bar button opens the rules web page named by the title extra.
        assertEquals("立即开通", text(logo, R.id.tx_kt));
        logo.findViewById(R.id.tx_kt).performClick();
        next(logo, BuyVipActivity.class);
        logo.findViewById(R.id.top_bar_end_btn).performClick();
        assertEquals("LOGO服务规则说明", next(logo, MyWebView.class).getIntent().getStringExtra("title"));
        StartDzActivity start = open(mine, R.id.linlay_qdydz, StartDzActivity.class);
        start.findViewById(R.id.tx_kt).performClick();
        next(start, BuyVipActivity.class);
        start.findViewById(R.id.top_bar_end_btn).performClick();
        assertEquals("启动页服务规则说明", next(start, MyWebView.class).getIntent().getStringExtra("title"));

        StandInServer.setVip("13900000861", "2099-12-31");
        refreshedVip(mine, "2099-12-31");
        // After the refresh, the logo button switches to its customise label.
        assertEquals("立即定制", text(open(mine, R.id.linlay_logodz, LogoDzActivity.class), R.id.tx_kt));
        start = open(mine, R.id.linlay_qdydz, StartDzActivity.class);
        start.findViewById(R.id.tx_kt).performClick();
        StartDzAddActivity add = next(start, StartDzAddActivity.class);
        add.findViewById(R.id.tx_kt).performClick();
        toast("请选择图片！");
        add.findViewById(R.id.relay_top).performClick();
        SignUpTest.pickPicture(add, 0xFFFF00FF);
        shows(add.getWindow().getDecorView(), R.id.relay_top, 0xFF00FF);
        // The delete icon clears the picked image, so saving afterwards must ask for a picture
        // again.
        add.findViewById(R.id.image_dzsc).performClick();
        assertNull(((ImageView) add.findViewById(R.id.relay_top)).getDrawable());
        // Without the reset, the identical earlier toast could already satisfy the check.
        ShadowToast.reset();
        add.findViewById(R.id.tx_kt).performClick();
        toast("请选择图片！");
        add.findViewById(R.id.relay_top).performClick();
        SignUpTest.pickPicture(add, 0xFF00FFFF);
        add.findViewById(R.id.tx_kt).performClick();
        toast("设置成功");
        // A successful upload replaces the button text with a note that the picture shows after
        // the app restarts.
        assertEquals("已上传成功，退出APP，重新进入即可", text(add, R.id.tx_kt));

        // Building GuideActivity anew acts as the next app start; its cover should show the last
        // picture picked, not the deleted one.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shows(guide.getWindow().getDecorView(), R.id.guide_cover_iv, 0x00FFFF);
    }
}
