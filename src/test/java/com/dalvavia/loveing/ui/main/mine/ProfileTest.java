/*
 * Checks the profile the mine tab shows for a bound couple, and the edits made in the personal
 * centre. The first test creates the couple with the first two home backgrounds the server lists
 * and waits for both avatar slots. It then grants VIP and refreshes to see the VIP line and button
 * change. The second test edits the avatar, name and gender in turn. Each time it waits for the
 * success toast and reads the account back through info to check that the server kept the change.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.SignUpTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 1 and 2: the profile on the mine tab and the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MineTestBase {

    /**
     * Fetches the current account from the server by its id and waits for the reply, so assertions
     * see stored values rather than what the screen shows.
     */
    static AAccount info() throws Exception {
        Reply<AAccount> info = new Reply<>();
        ASignManager.getInstance().getInfo(ASignManager.getInstance().getCurrentAccount().getId(), info);
        return await(info).data;
    }

    @Test
    public void showsBothAndTheVipLineAfterPullToRefresh() throws Exception {
        Reply<List<HomeBean>> pictures = new Reply<>();
        AUMSManager.getInstance().getHomeMBg(pictures);
        // The list must hold at least two entries, one background for each account of the couple.
        List<HomeBean> bg = await(pictures).data;
        couple("13900000801", "小南", bg.get(0).getBackground(), "13900000802", "小北", bg.get(1).getBackground());
        View mine = mineTab("小南");
        assertEquals("小北", ((TextView) mine.findViewById(R.id.tx_nameper)).getText().toString());
        shows(mine, R.id.image_txone, 0xF8BBD0);
        shows(mine, R.id.image_txtwo, 0xB3E5FC);
        // Before VIP, the line shows the join prompt and the button shows the open-now label.
        assertEquals("加入尊享VIP，立享超多专属特权", ((TextView) mine.findViewById(R.id.tx_viptime)).getText().toString());
        assertEquals("立即开通", ((TextView) mine.findViewById(R.id.tx_vipsumbit)).getText().toString());

        StandInServer.setVip("13900000801", "2099-12-31");
        refreshedVip(mine, "2099-12-31");
        // After VIP, the button turns to its renewal label.
        assertEquals("续费会员", ((TextView) mine.findViewById(R.id.tx_vipsumbit)).getText().toString());
    }

    @Test
    public void personalCentreSavesAvatarNameAndGenderAndShowsPartner() throws Exception {
        couple("13900000803", "阿东", "", "13900000804", "阿西", "");
        InfoCenterActivity info = open(mineTab("阿东"), R.id.linlay_content, InfoCenterActivity.class);
        // The partner block is visible because this account is bound.
        assertEquals(View.VISIBLE, info.findViewById(R.id.linlay_lybgone).getVisibility());
        assertEquals("阿西", text(info, R.id.tx_nvname));

        info.findViewById(R.id.linlay_tx).performClick();
        SignUpTest.pickPicture(info, 0xFF0000FF);
        toast("修改成功");
        String head = info().getHeadPortrait();
        // The head portrait must now point under the server's files path, whose base URL comes
        // from the loveing.baseUrl system property.
        assertTrue(head, head.startsWith(System.getProperty("loveing.baseUrl") + "files/"));

        ShadowToast.reset();
        EditText name = info.findViewById(R.id.tx_name);
        // The name field saves when it loses focus, so the test focuses it, changes it, then taps
        // the area that clears focus.
        name.requestFocus();
        name.setText("东东");
        info.findViewById(R.id.linlay_clearfocus).performClick();
        toast("修改成功");
        assertEquals("东东", info().getName());

        ShadowToast.reset();
        info.findViewById(R.id.linlay_xb).performClick();
        // Gender is chosen from a dialog; tapInDialog handles list items as well as buttons.
        tapInDialog("男");
        toast("修改成功");
        assertEquals("男", info().getGender());
        // The screen must show the new gender too, not only the server.
        assertEquals("男", text(info, R.id.tx_xb));
    }
}
