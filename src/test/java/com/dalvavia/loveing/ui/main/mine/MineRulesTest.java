/*
 * Checks three rules. No update dialog appears when the server version matches the app's. A forced
 * update offers no cancel choice. A VIP without a partner cannot customise the start page. The
 * about helper signs in, goes from the mine tab through settings to the about screen, waits for
 * the version and taps the update check. It leaves any dialog open for the test to inspect. Tests
 * that change the server version restore it in a finally block.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the mine jobs rest on: updates only when newer, forced ones not declinable, a start page needs a partner. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends MineTestBase {

    private AboutActivity about(String tel) throws Exception {
        signIn(tel, "小岚", "", "");
        SetActivity set = open(mineTab("小岚"), R.id.linlay_right, SetActivity.class);
        set.findViewById(R.id.linlay_gy).performClick();
        AboutActivity about = next(set, AboutActivity.class);
        // Waits until the server version has filled in before tapping the update check.
        await(() -> text(about, R.id.tx_version).length() > 0);
        about.findViewById(R.id.linlay_fk).performClick();
        // Runs the main looper so that any dialog the tap opens is already showing when the test
        // inspects it.
        idle();
        return about;
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        about("13900000871");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateCannotBeDeclined() throws Exception {
        // The last argument marks this update as forced.
        StandInServer.setVersion("2.0.0", "重要更新", "请更新后使用", new byte[] {1}, true);
        try {
            about("13900000872");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The whole view tree of the dialog is searched for a cancel text; finding none means
            // the user can only update.
            assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消"));
        } finally {
            StandInServer.setVersion("1.0.0", "当前已是最新版本", "", new byte[0], false);
        }
    }

    @Test
    public void vipWithoutPartnerCannotCustomiseStartPage() throws Exception {
        signIn("13900000873", "小岚", "", "");
        // VIP is granted on the server before the tab opens, so the screen shows its customise
        // label without a refresh.
        StandInServer.setVip("13900000873", "2099-12-31");
        StartDzActivity start = open(mineTab("小岚"), R.id.linlay_qdydz, StartDzActivity.class);
        assertEquals("立即定制", text(start, R.id.tx_kt));
        start.findViewById(R.id.tx_kt).performClick();
        toast("您还没有恋人！");
        // No screen may start; the tap stops at the no-partner toast.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
