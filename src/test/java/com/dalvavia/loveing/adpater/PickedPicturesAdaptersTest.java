/*
 * Checks HomeAddAdapter in a three-column grid. Eight background items come with one trailing add
 * tile. Taps on a picture and on the add tile reach the listener with a type and a position. Once
 * a ninth item is added, the tile's add image is hidden.
 */
package com.dalvavia.loveing.adpater;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home background grid, with its add tile. */
@RunWith(RobolectricTestRunner.class)
public class PickedPicturesAdaptersTest {
    /**
     * Each listener call is recorded as "type@position", so one string comparison checks both taps
     * and their order.
     */
    private final List<String> taps = new ArrayList<>();

    /**
     * Reads the visibility of image_tianjia in the last laid-out child, the cell where the add
     * tile sits.
     */
    private static int addTile(RecyclerView list) {
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.image_tianjia).getVisibility();
    }

    @Test
    public void homeAddCellGoesAtNineBackgrounds() {
        Activity activity = Shown.activity();
        List<HomeBean> backgrounds = new ArrayList<>();
        HomeBean bean = new Gson().fromJson("{\"background\":\"http://127.0.0.1/b.jpg\"}", HomeBean.class);
        for (int i = 0; i < 8; i++) {
            backgrounds.add(bean);
        }
        HomeAddAdapter adapter = new HomeAddAdapter(activity, backgrounds);
        adapter.setOnItemClickListener(new HomeAddAdapter.OnItemClickListener() {
            @Override
            public void onClick(String type, int position) {
                taps.add(type + "@" + position);
            }
        });
        RecyclerView list = Shown.list(activity, new GridLayoutManager(activity, 3), adapter);
        // Eight items give nine children; the extra last one is the add tile.
        assertEquals(9, list.getChildCount());
        assertEquals(View.VISIBLE, addTile(list));
        Shown.tap(list, 2, R.id.image_bg);
        Shown.tap(list, 8, R.id.image_tianjia);
        // The picture tap reports type 1 at position 2, and the add tile reports type 0 at
        // position 8.
        assertEquals("[1@2, 0@8]", taps.toString());

        ArrayList<HomeBean> more = new ArrayList<>();
        more.add(bean);
        adapter.addMoreItem(more);
        // Nine items still give ten cells, but the last cell's add image is now GONE.
        assertEquals(10, list.getChildCount());
        assertEquals(View.GONE, addTile(list));
    }
}
