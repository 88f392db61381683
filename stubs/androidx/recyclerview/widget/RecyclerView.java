// Stands in for androidx's RecyclerView as the item-touch steps use it: u tells whether it is
// attached to a window, getItemAnimator() its item animator.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import z0.u0_2;

public class RecyclerView extends ViewGroup {
    public boolean u;
    private u0_2 itemAnimator;

    public RecyclerView(Context context) {
        super(context);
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

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
