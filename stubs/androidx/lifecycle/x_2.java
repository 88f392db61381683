// Stands in for a merged androidx.lifecycle class: a holder of the latest value; h(value) replaces it.
package androidx.lifecycle;

public class x_2<T> {
    private volatile T value;

    public void h(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
