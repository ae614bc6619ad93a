/*
 * Walks the settings screen from the mine tab: the version label, feedback validation and
 * submission, and sign-out with both cancel and confirm. The second test raises the server
 * version, with a small byte array as its package. It then follows the about screen through its
 * agreement pages and the update and download prompts. It checks that the installer intent points
 * through the app's file provider at content holding exactly those bytes. The server version is
 * restored in a finally block, so later tests see no update.
 */
package com.dalvavia.loveing.ui.main.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.server.StandInServer;
import com.dalvavia.loveing.ui.sign.SignInActivity;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.flyco.dialog.widget.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Job 4: settings, feedback, about (update, download, install prompt, agreement pages), sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestBase {

    @Test
    public void versionFeedbackAndSignOut() throws Exception {
        signIn("13900000821", "小秋", "", "");
        SetActivity set = open(mineTab("小秋"), R.id.linlay_right, SetActivity.class);
        // Shows the app's own installed version.
        assertEquals("V1.0.0", text(set, R.id.tx_version));

        set.findViewById(R.id.linlay_fk).performClick();
        AdviceActivity advice = next(set, AdviceActivity.class);
        // Submitting empty feedback must raise a toast and keep the screen open.
        advice.findViewById(R.id.tx_lgout).performClick();
        toast("请输入反馈内容");
        ((EditText) advice.findViewById(R.id.edit_content)).setText("希望多一些纪念日模板");
        advice.findViewById(R.id.tx_lgout).performClick();
        toast("提交成功，感谢您的反馈");
        assertTrue(advice.isFinishing());

        set.findViewById(R.id.tx_lgout).performClick();
        // Cancelling sign-out must leave the account signed in.
        tapInDialog("取消");
        assertEquals("小秋", ASignManager.getInstance().getCurrentAccount().getName());
        set.findViewById(R.id.tx_lgout).performClick();
        tapInDialog("确定");
        // Confirming clears both the current and the history account, closes settings and the main
        // screen, and opens sign-in.
        assertNull(ASignManager.getInstance().getCurrentAccount());
        assertNull(ASignManager.getInstance().getHistoryAccount());
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        next(set, SignInActivity.class);
    }

    @Test
    public void aboutOffersTheNewerVersionAndOpensTheInstallerOnTheDownload() throws Exception {
        // The same bytes are checked both in the provider stream and in the cached file.
        byte[] apk = {'P', 'K', 3, 4, 9, 8, 7};
        StandInServer.setVersion("2.0", "发现新版本", "修复了一些问题", apk, false);
        try {
            // Marks external storage as mounted so the download has an external cache directory to
            // write to.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            signIn("13900000822", "小冬", "", "");
            SetActivity set = open(mineTab("小冬"), R.id.linlay_right, SetActivity.class);
            set.findViewById(R.id.linlay_gy).performClick();
            AboutActivity about = next(set, AboutActivity.class);
            // tx_version1 holds the installed version, and tx_version holds the newer one from the
            // server, which arrives asynchronously.
            assertEquals("V1.0.0", text(about, R.id.tx_version1));
            await(() -> "V2.0".equals(text(about, R.id.tx_version)));

            about.findViewById(R.id.linlay_meizuxy).performClick();
            assertEquals("用户协议", next(about, MyWebView.class).getIntent().getStringExtra("title"));
            about.findViewById(R.id.linlay_meizuzc).performClick();
            assertEquals("隐私政策", next(about, MyWebView.class).getIntent().getStringExtra("title"));

            about.findViewById(R.id.linlay_fk).performClick();
            // The first confirm accepts the update; the download then raises a NormalDialog, whose
            // confirm starts the installer.
            tapInDialog("确定");
            await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
            tapInDialog("确定");
            Intent install = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is offered through the app's FileProvider authority.
            assertEquals("com.dalvavia.loveing.fileprovider", install.getData().getAuthority());
            try (InputStream in = about.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }
            // The package is kept in the app's own folder; a download answering an error status is no package.
            assertArrayEquals(apk, Files.readAllBytes(new File(about.getExternalCacheDir(), "loveing.apk").toPath()));
            // Calls downFile directly, which skips the dialogs.
            about.downFile(System.getProperty("loveing.baseUrl") + "files/none.apk");
            toast("更新失败");
        } finally {
            StandInServer.setVersion("1.0.0", "当前已是最新版本", "", new byte[0], false);
        }
    }
}
