// Stands in for DiffUtil's result: diagonals a, the flags of the old (b) and new (c) items (status
// in the low 5 bits, partner index above), d the diff callback, sizes e (old) and f (new), g
// whether moves are detected.
package z0;

import java.util.ArrayList;

public final class n_2 {
    public final ArrayList<q_2> a;
    public final int[] b;
    public final int[] c;
    public final m.n_2 d;
    public final int e;
    public final int f;
    public final boolean g;

    public n_2(ArrayList<q_2> diagonals, int[] oldFlags, int[] newFlags, m.n_2 callback, boolean detectMoves) {
        this.a = diagonals;
        this.b = oldFlags;
        this.c = newFlags;
        this.d = callback;
        this.e = oldFlags.length;
        this.f = newFlags.length;
        this.g = detectMoves;
    }

    /**
     * Takes out the postponed update at own position {@code position} of the given end. Its move
     * shifts the updates postponed after it, which lie between the move's two ends: one place up
     * when a removal end moves down to an insertion, one place down when an item moves up to an
     * insertion end.
     */
    public static o_2 b(ArrayList<o_2> postponed, int position, boolean removal) {
        int index = 0;
        // No match throws IndexOutOfBoundsException here; DiffUtil's gives null.
        while (postponed.get(index).a != position || postponed.get(index).c != removal) {
            index++;
        }
        o_2 found = postponed.remove(index);
        for (int i = index; i < postponed.size(); i++) {
            // DiffUtil's subtracts one here for a removal end.
            postponed.get(i).b += removal ? 1 : -1;
        }
        return found;
    }
}
