// Replaces the support library's GridLayoutManager: a small replacement written from the
// project's calls. A vertical grid with a fixed span count; RecyclerView gives each item an
// equal share of the width and starts a new row after spanCount items.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }
}
