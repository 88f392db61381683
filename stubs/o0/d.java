// Stands in for androidx's ViewDragHelper: settles a view to a left position; g() moves it one step
// and tells whether it is still settling.
package o0;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public final class d {
    private final OverScroller scroller;
    private View settling;

    public d(Context context) {
        scroller = new OverScroller(context);
    }

    public void settle(View view, int finalLeft) {
        settling = view;
        scroller.startScroll(view.getLeft(), 0, finalLeft - view.getLeft(), 0);
    }

    public boolean g() {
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
