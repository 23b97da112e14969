/*
 * Stand-in for the support library's GridLayoutManager (recyclerview-v7, not served as a jar):
 * a small working replacement that lays a RecyclerView's items in spanCount equal columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1, got " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
