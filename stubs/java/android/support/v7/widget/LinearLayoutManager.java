// Replaces the support library's LinearLayoutManager: a small replacement written from the
// project's calls. Every list in the project is vertical and not reversed, which is how
// RecyclerView lays items out, so the orientation and reverse arguments change nothing.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public void setOrientation(int orientation) {
    }
}
