// Stands in for ViewCompat: m(view, action) runs the action on the view's next animation frame.
package i0;

import android.view.View;

public final class q_2 {
    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
