package app.screens

import android.app.Activity
import android.view.View

/** Runs an activity action on click; action 2 closes the screen. */
class ActivityClickListener(val activity: Activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other action value does nothing on click.
        if (action == 2) activity.finish()
    }
}
