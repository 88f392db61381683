// Stands in for ViewBinding's ViewBindings: finds a view of a bound layout by id.
package androidx.viewbinding

import android.view.View

object ViewBindings {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = view.findViewById(id)
}
