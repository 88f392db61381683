// Stands in for a fragment's pending view operation: c the fragment, a the state its view ends in.
package androidx.fragment.app;

public final class p0 {
    public final int a;
    public final Fragment c;

    public p0(int finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }
}
