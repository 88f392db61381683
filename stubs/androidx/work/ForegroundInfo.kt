// Stands in for WorkManager's ForegroundInfo under its own name: the same type as r1.f_2.
package androidx.work

typealias ForegroundInfo = r1.f_2
