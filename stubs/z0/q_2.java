// Stands in for DiffUtil's diagonal: a run of c items equal in both lists, from a in the old list
// and b in the new one.
package z0;

public final class q_2 {
    public final int a;
    public final int b;
    public final int c;

    public q_2(int oldStart, int newStart, int size) {
        this.a = oldStart;
        this.b = newStart;
        this.c = size;
    }
}
