// Stands in for a font request of the typeface loader: f is the callback that gets the typeface.
package a0;

public final class f_2 {
    public final Object f;

    public f_2(z.b_2 callback) {
        this.f = callback;
    }
}
