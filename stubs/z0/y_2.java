// Stands in for ItemTouchHelper's recover animation: e its view holder, k whether it was overridden,
// l whether it has ended.
package z0;

public class y_2 {
    public final n1_2 e;
    public boolean k;
    public boolean l;

    public y_2(n1_2 viewHolder) {
        this.e = viewHolder;
    }
}
