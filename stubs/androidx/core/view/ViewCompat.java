// Stands in for ViewCompat: postOnAnimation(view, action) runs the action on the view's next
// animation frame.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
