// Stands in for WorkManager's Logger under its own name: the same logger as r1.o_2.
package androidx.work;

public final class Logger extends r1.o_2 {
}
