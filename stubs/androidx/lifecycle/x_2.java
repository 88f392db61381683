// Stands in for a merged androidx.lifecycle class: MutableLiveData, whose h(value) sets the value.
package androidx.lifecycle;

public class x_2<T> extends MutableLiveData<T> {
    public void h(T value) {
        setValue(value);
    }
}
