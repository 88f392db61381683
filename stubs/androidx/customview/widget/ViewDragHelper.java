// Stands in for androidx's ViewDragHelper: settles a view to a left position; continueSettling()
// moves it one step and tells whether it is still settling.
package androidx.customview.widget;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public final class ViewDragHelper {
    private final OverScroller scroller;
    private View settling;

    public ViewDragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    public void settle(View view, int finalLeft) {
        settling = view;
        scroller.startScroll(view.getLeft(), 0, finalLeft - view.getLeft(), 0);
    }

    public boolean continueSettling() {
        if (settling == null) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        settling.offsetLeftAndRight(scroller.getCurrX() - settling.getLeft());
        if (!more) {
            settling = null;
        }
        return more;
    }
}
