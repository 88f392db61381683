// Stands in for androidx's AsyncListDiffer: a gets the list updates, e and f (read-only) hold the
// current list, g counts submissions; a() tells the listeners in b of the new current list.
package z0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d {
    public final m.n_2 a;
    public final ArrayList<f0.f_2> b = new ArrayList<>();
    public List e;
    public List f = Collections.emptyList();
    public int g;

    public d(m.n_2 updateCallback) {
        this.a = updateCallback;
    }

    public void a() {
        for (f0.f_2 listener : b) {
            listener.a(f);
        }
    }
}
