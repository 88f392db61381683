// Stands in for RecyclerView's ItemAnimator: f() tells whether it is running.
package z0;

public abstract class u0_2 {
    public abstract boolean f();
}
