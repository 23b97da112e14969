/*
 * Stand-in for the support library's RecyclerView (recyclerview-v7, not served as a jar): a small
 * working replacement. It creates and binds one item view per adapter position, keeps spare view
 * holders in a RecycledViewPool for rebinding, and lays the items out with a GridLayoutManager.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private GridLayoutManager layoutManager;
    private Adapter adapter;
    private RecycledViewPool pool = new RecycledViewPool();
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * Unlike the library, which takes null to detach the adapter, null throws in this stub, and
     * items are bound at once here instead of on the next layout pass.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindAll();
    }

    public RecycledViewPool getRecycledViewPool() {
        return pool;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        this.pool = pool;
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        for (ViewHolder holder : holders) {
            pool.put(0, holder);
        }
        holders.clear();
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = pool.get(0);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, 0);
            }
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (layoutManager != null) {
            int columnWidth = MeasureSpec.makeMeasureSpec(width / layoutManager.spanCount, MeasureSpec.EXACTLY);
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(columnWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if (i % layoutManager.spanCount == layoutManager.spanCount - 1 || i == getChildCount() - 1) {
                    height += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; layoutManager != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % layoutManager.spanCount;
            int left = column * child.getMeasuredWidth();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == layoutManager.spanCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebinds at once here; the library only marks the data changed and rebinds on the next
         * layout.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class RecycledViewPool {

        private final SparseArray<List<ViewHolder>> scrap = new SparseArray<>();
        private final SparseArray<Integer> maxScrap = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            maxScrap.put(viewType, max);
        }

        ViewHolder get(int viewType) {
            List<ViewHolder> list = scrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        void put(int viewType, ViewHolder holder) {
            List<ViewHolder> list = scrap.get(viewType);
            if (list == null) {
                list = new ArrayList<>();
                scrap.put(viewType, list);
            }
            if (list.size() < maxScrap.get(viewType, 5)) {
                list.add(holder);
            }
        }
    }
}
