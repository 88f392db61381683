// Stands in for kotlinx.coroutines' Builders facade as called with an explicit continuation:
// withContext hands on to kotlinx's BuildersKt.withContext. The block is taken as Object because
// Kotlin types a class that names kotlin.jvm.functions.Function2 apart from its own Function2.
package coroutineutil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class Builders {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object withContext(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
