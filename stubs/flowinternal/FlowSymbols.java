// Stands in for the flow library's internal symbols: NULL marks "no value seen yet" (kotlinx's own).
package flowinternal;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class FlowSymbols {
    public static final Object NULL = NullSurrogateKt.NULL;
}
