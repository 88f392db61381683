// Stands in for the Kotlin runtime's Unit under its merged name.
package c5;

import kotlin.Unit;

public final class j_2 {
    public static final Unit a = Unit.INSTANCE;
}
