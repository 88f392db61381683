// Stands in for ViewCompat's map of views to their property animators.
package i0;

import android.view.View;

import java.util.WeakHashMap;

public final class f0_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
