// Stands in for DiffUtil's postponed update: a move end seen before its partner; a its position in
// its own list, b its position in the list as updated so far, c whether it is the removal end.
package z0;

public final class o_2 {
    public final int a;
    public int b;
    public final boolean c;

    public o_2(int ownPosition, int currentPosition, boolean removal) {
        this.a = ownPosition;
        this.b = currentPosition;
        this.c = removal;
    }
}
