// Stands in for RecyclerView's ViewHolder: b() is its adapter position, -1 when it has none.
package z0;

public class n1_2 {
    public int position = -1;

    public final int b() {
        return position;
    }
}
