// Stands in for WorkManager's constraints tracker and listener under their own names: the same
// types as m.n_2 and app.network.ConstraintsCallback.
package androidx.work.impl.constraints

typealias WorkConstraintsTracker = m.n_2

typealias OnConstraintsStateChangedListener = app.network.ConstraintsCallback
