package com.dalvavia.loveing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.dalvavia.loveing.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestBase {

    /** The colour in the middle of what the image view shows. */
    private static int colour(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2) & 0xFFFFFF;
    }

    /** Same colour within the precision of Glide's 16-bit pictures. */
    private static boolean near(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    private static void shows(MainActivity main, int id, int rgb) throws Exception {
        ImageView view = main.findViewById(id);
        await(() -> near(colour(view), rgb));
    }

    private static List<HomeBean> systemBackgrounds() throws Exception {
        Reply<List<HomeBean>> backgrounds = new Reply<>();
        AUMSManager.getInstance().getHomeMBg(backgrounds);
        return await(backgrounds).data;
    }

    private static String serverBackground() throws Exception {
        Reply<HomeBean> home = new Reply<>();
        AUMSManager.getInstance().getHome(home);
        return await(home).data.getBackground();
    }

    @Test
    public void showsNamesAvatarsAndDaysTogether() throws Exception {
        List<HomeBean> pictures = systemBackgrounds();
        couple("13900000041", "小红", pictures.get(0).getBackground(), "13900000042", "小刚", pictures.get(1).getBackground());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView days = main.findViewById(R.id.tx_time);
        await(() -> "在一起 1 天".equals(days.getText().toString()));
        assertEquals("小红", ((TextView) main.findViewById(R.id.tx_nameone)).getText().toString());
        assertEquals("小刚", ((TextView) main.findViewById(R.id.tx_nametwo)).getText().toString());
        shows(main, R.id.image_txone, 0xF8BBD0);
        shows(main, R.id.image_txtwo, 0xB3E5FC);
    }

    @Test
    public void chosenAndUploadedBackgroundsBecomeHomeBackground() throws Exception {
        List<HomeBean> pictures = systemBackgrounds();
        signIn("13900000043", "小玉", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.image_bj).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.image_bg).performClick();
        await(() -> !sheet.isShowing());
        assertEquals(pictures.get(0).getBackground(), serverBackground());
        shows(main, R.id.image_hbg, 0xF8BBD0);

        main.findViewById(R.id.image_bj).performClick();
        await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_tianjia).performClick();
        SignUpTest.pickPicture(main, 0xFF00FF00);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        String own = serverBackground();
        assertTrue(own, own.startsWith(System.getProperty("loveing.baseUrl") + "files/"));
        shows(main, R.id.image_hbg, 0x00FF00);
    }
}
