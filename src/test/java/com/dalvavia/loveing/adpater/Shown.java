/*
 * Starts a plain Activity, sets a RecyclerView with the given layout manager and adapter as its
 * whole content, and forces a measure and layout at 720 by 1280 pixels. The list's children can
 * then be read and clicked right away. tap clicks a child, or a view with the given id inside it.
 */
package com.dalvavia.loveing.adpater;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Puts a RecyclerView on a screen of its own, the way the screens show their lists. */
class Shown {

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static RecyclerView list(Activity activity, RecyclerView.LayoutManager layout, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lays the list out before returning, so getChildAt finds bound rows straight after this
        // call.
        lay(list);
        return list;
    }

    static void lay(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Runs pending main-looper work, such as posted adapter updates, before the caller reads
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position, int id) {
        // If the child itself carries the id, it is clicked directly; otherwise the view with that
        // id inside it is clicked.
        View item = list.getChildAt(position);
        (item.getId() == id ? item : item.findViewById(id)).performClick();
    }
}
