// Stands in for a computed list diff waiting to be applied: f the new list, g the submission it
// was computed for, h its list differ.
package z0;

import java.util.List;

public final class c_2 {
    public final List f;
    public final int g;
    public final d h;

    public c_2(d differ, List newList, int generation) {
        this.h = differ;
        this.f = newList;
        this.g = generation;
    }
}
