// Stands in for androidx's fragment special-effects controller, whose pending operations the
// DispatchRunnables of type 1 apply.
package androidx.fragment.app;

public class h_2 {
}
