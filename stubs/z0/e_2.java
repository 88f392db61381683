// Stands in for RecyclerView's batching update callback: joins adjacent inserts (m), removals (c)
// and changes (l) into one update each, hands moves (d) on at once, and a() sends the last batch.
package z0;

public final class e_2 {
    private static final int NONE = 0, INSERT = 1, REMOVE = 2, CHANGE = 3;
    private final m.n_2 target;
    private int type = NONE;
    private int start;
    private int count;

    public e_2(m.n_2 target) {
        this.target = target;
    }

    public void m(int position, int n) {
        if (type == INSERT && position >= start && position <= start + count) {
            count += n;
            start = Math.min(start, position);
            return;
        }
        begin(INSERT, position, n);
    }

    public void c(int position, int n) {
        if (type == REMOVE && start >= position && start <= position + n) {
            count += n;
            start = position;
            return;
        }
        begin(REMOVE, position, n);
    }

    /**
     * Unlike RecyclerView's BatchingListUpdateCallback, which merges overlapping or adjacent
     * changes only when they carry the same payload object, this stub takes no payload, so it
     * merges every such change.
     */
    public void l(int position, int n) {
        if (type == CHANGE && position <= start + count && position + n >= start) {
            int end = Math.max(start + count, position + n);
            start = Math.min(start, position);
            count = end - start;
            return;
        }
        begin(CHANGE, position, n);
    }

    public void d(int from, int to) {
        a();
        target.onMoved(from, to);
    }

    private void begin(int newType, int position, int n) {
        a();
        type = newType;
        start = position;
        count = n;
    }

    public void a() {
        if (type == INSERT) {
            target.onInserted(start, count);
        } else if (type == REMOVE) {
            target.onRemoved(start, count);
        } else if (type == CHANGE) {
            target.onChanged(start, count);
        }
        type = NONE;
    }
}
