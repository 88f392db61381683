// Stands in for RecyclerView's ItemTouchHelper: r its RecyclerView, p its recover animations, m its
// callback.
package z0;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class b0_2 {
    public RecyclerView r;
    public final ArrayList<y_2> p = new ArrayList<>();
    public final Object m;

    public b0_2(Object callback) {
        this.m = callback;
    }
}
