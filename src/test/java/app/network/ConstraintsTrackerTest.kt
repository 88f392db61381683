/*
 * Checks how work constraints are watched through a controller whose track() returns states, a
 * flow the test sets by hand, starting at ConditionNotMet(7). trackConstraints delivers each state
 * together with its spec on the given dispatcher, so nothing arrives until the main looper idles,
 * and cancelling the job stops delivery. The scheduler test stores two specs, hands three to the
 * scheduler and checks that only the stored one requiring a network ends up tracked.
 */
package app.network

import android.os.Handler
import android.os.Looper
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.conditions.*
import app.constraints.*
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConstraintsTrackerTest {
    private val states = MutableStateFlow<ConstraintsState>(ConditionNotMet(7))
    private val tracker = m.n_2(listOf(object : ConditionController(object : ConditionTracker() {
        override fun readState() = null
        override fun startTracking() {}
        override fun stopTracking() {}
    }) {
        // Only specs that require a network count as constrained here.
        override fun hasConstraint(spec: WorkSpec) = spec.requiresNetwork
        override fun isConstrained(state: Any?) = false
        override fun reason() = 7
        override fun track() = states
    }))
    private val main = app.dispatch.HandlerDispatcher(Handler(Looper.getMainLooper()))
    private val spec = WorkSpec("id", "SyncWorker", true)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reportsEachStateOnTheDispatcherUntilCancelled() {
        val seen = mutableListOf<Any>()
        val job = ConstraintsTrackerKt.trackConstraints(tracker, spec, main) { s, state -> seen += s; seen += state }
        assertTrue(seen.isEmpty())
        idle()
        states.value = ConditionMet
        idle()
        // The job is cancelled before the next value, so the ConditionNotMet set afterwards is
        // never reported.
        job.cancel(null)
        states.value = ConditionNotMet(7)
        idle()
        assertEquals(listOf(spec, ConditionNotMet(7), spec, ConditionMet), seen)
        // A null callback is refused with NullPointerException.
        assertThrows(NullPointerException::class.java) { ConstraintsTrackerKt.trackConstraints(tracker, spec, main, null) }
    }

    @Test
    fun schedulerTracksStoredSpecsThatHaveConstraints() {
        val database = WorkDatabase()
        val scheduler = z1.a_2(database, TaskExecutor(Runnable::run, main), tracker)
        val plain = WorkSpec("plain", "PlainWorker", false)
        database.f.a(spec)
        database.f.a(plain)
        // plain needs no network and missing was never stored, so only "id" appears in all three
        // maps, paired with the flow's current ConditionNotMet(7).
        listOf(spec, plain, WorkSpec("missing", "GoneWorker", true)).forEach(scheduler::d)
        idle()
        assertEquals(setOf("id"), scheduler.j.keys)
        assertEquals(setOf("id"), scheduler.k.keys)
        assertEquals(mapOf("id" to ConditionNotMet(7)), scheduler.m)
    }
}
