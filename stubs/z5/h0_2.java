// Stands in for kotlinx's DisposableHandle under its merged name: a() disposes.
package z5;

import kotlinx.coroutines.DisposableHandle;

public interface h0_2 extends DisposableHandle {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
