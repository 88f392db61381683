// Stands in for the listener one animator list shares among all the animators it registers; the
// app calls none of its callbacks.
package animation;

import android.animation.AnimatorListenerAdapter;

public class SharedAnimatorListener extends AnimatorListenerAdapter {
}
