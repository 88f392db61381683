// Stands in for androidx's RecyclerView: a ViewGroup that shows an adapter's items, one view each,
// placed by its LinearLayoutManager, and tells its scroll listeners (added by h) after each layout;
// u tells whether it is attached to a window, getItemAnimator() gives its item animator.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import z0.u0_2;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    public boolean u;
    private u0_2 itemAnimator;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populate();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public u0_2 getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(u0_2 animator) {
        itemAnimator = animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        u = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        u = false;
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * A null adapter throws here, unlike androidx's RecyclerView, which accepts null to clear the
     * list.
     */
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        populate();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    /** Adds a scroll listener. */
    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        layoutManager.position = position;
        requestLayout();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void populate() {
        removeAllViews();
        Adapter raw = adapter;
        for (int i = 0; i < raw.getItemCount(); i++) {
            ViewHolder holder = raw.onCreateViewHolder(this, 0);
            raw.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        boolean horizontal = ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child takes the RecyclerView's full size and is placed by its index from the
            // first visible item (index 2, first 1, width 300 gives x 300), unlike androidx's
            // LinearLayoutManager, which uses each child's measured size.
            int offset = i - layoutManager.findFirstVisibleItemPosition();
            int x = horizontal ? offset * (r - l) : 0;
            int y = horizontal ? 0 : offset * (b - t);
            getChildAt(i).layout(x, y, x + r - l, y + b - t);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, 0);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemRemoved(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}

        public void onItemRangeRemoved(int positionStart, int itemCount) {}
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int position;

        /** The first item shown, kept within the adapter's items; NO_POSITION when there are none. */
        public int findFirstVisibleItemPosition() {
            Adapter<?> adapter = recyclerView == null ? null : recyclerView.adapter;
            int count = adapter == null ? 0 : adapter.getItemCount();
            return count == 0 ? NO_POSITION : Math.min(position, count - 1);
        }
    }
}
