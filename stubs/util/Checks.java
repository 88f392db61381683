// Stands in for the Kotlin runtime's checks: each throws the named failure.
package util;

import kotlin.NoWhenBranchMatchedException;

public final class Checks {
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
