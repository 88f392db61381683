// Stands in for AndroidX's MutableLiveData: a value set at once, or posted to the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData<T> {
    private volatile T value;

    public T getValue() {
        return value;
    }

    /**
     * Unlike AndroidX, there is no main-thread check.
     */
    public void setValue(T value) {
        this.value = value;
    }

    public void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
