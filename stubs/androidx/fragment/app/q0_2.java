// Stands in for the final states of a fragment's view and a(view, state), which puts a view in one.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class q0_2 {
    public static final int REMOVED = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;
    public static final int INVISIBLE = 3;

    public static void a(View view, int state) {
        if (state == REMOVED) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view.setVisibility(state == VISIBLE ? View.VISIBLE : state == GONE ? View.GONE : View.INVISIBLE);
        }
    }
}
