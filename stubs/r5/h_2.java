// Stands in for the Kotlin runtime's Lambda base (a function object of a given arity).
package r5;

import kotlin.jvm.internal.Lambda;

public abstract class h_2 extends Lambda {
    public h_2(int arity) {
        super(arity);
    }
}
