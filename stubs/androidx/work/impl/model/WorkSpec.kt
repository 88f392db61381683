// Stands in for WorkManager's WorkSpec under its own name: the same type as a2.o_2.
package androidx.work.impl.model

typealias WorkSpec = a2.o_2
