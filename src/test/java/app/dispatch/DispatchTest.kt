/*
 * Checks the app's dispatch layer under Robolectric's paused main looper. It covers a coroutine
 * dispatcher over the main Handler with its delays and timeouts, an exception handler that
 * forwards only on two API levels, serial and parallelism-limited task running, list diff results
 * reaching an update callback, WorkManager steps that complete or fail futures, and small
 * payload-passing steps. Most cases build a DispatchRunnable with a different integer for each
 * kind of step and call run directly on the test thread. Time moves only when the test idles the
 * looper, so every delay is deterministic.
 */
package app.dispatch

import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import c2.k_2
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.setStaticField
import java.io.IOException
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private val main = HandlerDispatcher(Handler(Looper.getMainLooper()))
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun handlerDispatcherRunsDelaysAndTimeoutsOnItsLooper() {
        val log = mutableListOf<Any?>()
        // Nothing runs until the looper idles. The timeline puts 1 at 0 ms, 2 at 1000 ms once the
        // delay ends, and null at 1500 ms when withTimeoutOrNull gives up, which is why 999 and
        // then 501 more milliseconds split the log.
        CoroutineScope(main).launch { log += 1; delay(1000); log += 2; log += withTimeoutOrNull(500) { delay(1000) } }
        assertEquals(listOf<Any>(), log)
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(listOf(1), log)
        looper.idleFor(Duration.ofMillis(501))
        assertEquals(listOf(1, 2, null), log)
        // withTimeout finishes at once and must withdraw its 5000 ms callback, and cancelling
        // during the 1000 ms delay must withdraw that one too, so afterwards nothing remains
        // scheduled on the looper.
        val waiting = CoroutineScope(main).launch { withTimeout(5000) { }; delay(1000) }
        looper.idle()
        waiting.cancel()
        looper.idle()
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        val executor = Executors.newSingleThreadScheduledExecutor()
        // The context built from the executor runs the block on a thread other than the one
        // blocked in runBlocking.
        assertNotSame(Thread.currentThread(), runBlocking { withContext(z5.r0_2(executor)) { delay(10); Thread.currentThread() } })
        executor.shutdown()
    }

    @Test
    fun preHandlerForwardsOnApi26And27Only() {
        val handler = PreHandlerExceptionHandler()
        // _preHandler is read and written by reflection to observe the cached lookup.
        val cache = handler.javaClass.getDeclaredField("_preHandler").apply { isAccessible = true }
        handler.r(IllegalStateException())
        // Outside API 26 and 27 the field ends up holding the handler itself.
        assertSame(handler, cache.get(handler))
        try {
            setStaticField(Build.VERSION::class.java, "SDK_INT", 26)
            handler.r(IllegalStateException())
            assertNull(cache.get(handler))
            // Putting this class's static preHandler Method in the field makes the API-26 call
            // hand the error to the handler that method returns.
            cache.set(handler, javaClass.getMethod("preHandler"))
            val error = IllegalStateException()
            handler.r(error)
            setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
            handler.r(IllegalStateException())
            // At API 28 nothing is forwarded, so forwarded holds only the error from the API-26
            // call.
            assertEquals(listOf(error), forwarded)
        } finally {
            // SDK_INT is static, so it is set back to 35 for the tests that follow.
            setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun serialAndLimitedExecutorsRunQueuedTasksInTurn() {
        val queued = ArrayDeque<Runnable>()
        val serial = a1.t0_2 { queued.addLast(it) }
        var ran = 0
        serial.execute { ran++; throw IllegalStateException() }
        serial.execute { ran++ }
        // Two tasks go in but only one runnable is queued, because the second waits for the first
        // to finish.
        assertEquals(1, queued.size)
        // The first task's exception escapes run, yet the second task is still handed on, so ran
        // reaches 2.
        assertThrows(IllegalStateException::class.java) { queued.removeFirst().run() }
        queued.removeFirst().run()
        assertEquals(2, ran)
        val limited = e6.i_2(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { queued.addLast(block) }
        }, 1)
        // Twenty blocks at parallelism 1: the first drained runnable runs 16 of them (2 + 16 =
        // 18), the second runs the remaining 4 (22), and then nothing is left queued.
        repeat(20) { limited.dispatch(limited, Runnable { ran++ }) }
        queued.removeFirst().run()
        assertEquals(18, ran)
        queued.removeFirst().run()
        assertEquals(22, ran)
        assertTrue(queued.isEmpty())
    }

    @Test
    fun listDiffReachesTheCallbackBatched() {
        val ops = mutableListOf<String>()
        val callback = object : m.n_2(listOf()) {
            override fun onInserted(position: Int, count: Int) { ops += "+$position,$count" }
            override fun onRemoved(position: Int, count: Int) { ops += "-$position,$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { ops += "$fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int) { ops += "~$position,$count" }
        }
        val differ = z0.d(callback)
        // Each three digits of diagonals become one triple ("000202440" gives 0,0,0 then 2,0,2
        // then 4,4,0), passed with both per-item arrays and the callback; the target list is 0
        // until new.size, and generation tags the submission.
        fun diff(diagonals: String, old: IntArray, new: IntArray, generation: Int = 0) = DispatchRunnable(16,
            z0.n_2(ArrayList(diagonals.map { it - '0' }.chunked(3).map { z0.q_2(it[0], it[1], it[2]) }), old, new, callback, true),
            z0.c_2(differ, List(new.size) { it }, generation)).run()
        diff("000202440", intArrayOf(2 shl 5 or 8, 3 shl 5 or 4, 0, 0), intArrayOf(0, 0, 16, 16)) // ABCD -> CDAB', B changed
        diff("000022440", intArrayOf(0, 0, 16, 16), intArrayOf(2 shl 5 or 8, 3 shl 5 or 8, 0, 0)) // CDAB -> ABCD
        diff("001131440", intArrayOf(0, 2, 0, 0), intArrayOf(0, 0, 0, 0)) // ABCD -> AXYB'
        diff("000", intArrayOf(0), intArrayOf(), 1) // computed for an older submission
        // The count-2 entries show neighbouring removals and neighbouring insertions each arriving
        // in a single call.
        assertEquals(listOf("1>3", "~3,1", "0>2", "3>0", "3>0", "-2,2", "~1,1", "+1,2"), ops)
        // The generation-1 call added nothing to ops and left the four-item list from the third
        // call, although its own new list was empty.
        assertEquals(listOf(0, 1, 2, 3), differ.f)
    }

    @Test
    fun workStepsCompleteOrFailTheirFutures() {
        val app = RuntimeEnvironment.getApplication()
        val spec = androidx.work.impl.model.WorkSpec("w", "SyncWorker", false)
        val result = k_2()
        val worker = object : ListenableWorker(WorkerParameters(UUID.randomUUID())) { override fun d() = result }
        // Runnable::run executes tasks inline on the caller, so each step finishes inside run.
        val updater = b2.w_2(TaskExecutor(Runnable::run, main))
        val shown = b2.u_2(app, spec, worker, updater)
        val missing = b2.u_2(app, spec, worker, updater)
        DispatchRunnable(3, k_2().apply { set(androidx.work.ForegroundInfo(5, Notification())) }, shown).run()
        DispatchRunnable(3, k_2().apply { set(null) }, missing).run()
        assertNull(shown.e.get())
        // A ForegroundInfo with id 5 posts that notification under the worker's id string and
        // completes the future with null; a null ForegroundInfo fails the future with
        // IllegalStateException.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(worker.f.a.toString(), 5))
        assertTrue(assertThrows(ExecutionException::class.java) { missing.e.get() }.cause is IllegalStateException)
        val results = mutableListOf<Any?>()
        val done = s1.r_2(spec, worker) { results += it }
        val failed = s1.r_2(spec, worker) { results += it }
        DispatchRunnable(10, k_2().apply { set(null) }, done).run()
        DispatchRunnable(10, k_2().apply { j(IOException()) }, failed).run()
        result.set(r1.m_2.SUCCESS)
        DispatchRunnable(11, "work", done).run()
        DispatchRunnable(11, "work", failed).run()
        // Step 10 settles one input with null and the other with an IOException; step 11 then
        // gives the worker's SUCCESS to done and null to failed.
        assertEquals(listOf(r1.m_2.SUCCESS, null), results)
    }

    @Test
    fun smallStepsHandTheirPayloadsOn() {
        val got = mutableListOf<Any?>()
        DispatchRunnable(android.graphics.Typeface.DEFAULT, a0.f_2 { got += it }, 5, false).run()
        DispatchRunnable("value", f0.f_2 { got += it }, 6, false).run()
        val view = android.view.View(RuntimeEnvironment.getApplication())
        val params = android.view.ViewGroup.LayoutParams(3, 4)
        DispatchRunnable(params, view, 8, false).run()
        val watcher = x.c_2()
        DispatchRunnable("token", watcher, 13, false).run()
        val factory = m2.c_2("disk", Any(), false)
        val threads = listOf(Runnable { got += "ran" }, Runnable { throw IOException() }).map(factory::newThread)
        // join keeps the order of got fixed; the IOException never reaches the handler set here,
        // so got holds only the three payloads.
        threads.forEach { it.setUncaughtExceptionHandler { _, e -> got += e }; it.start(); it.join() }
        assertEquals(listOf(android.graphics.Typeface.DEFAULT, "value", "ran"), got)
        assertSame(params, view.layoutParams)
        assertEquals("token", watcher.a)
    }

    companion object {
        /**
         * The companion list lives for the whole run and is shared by every test instance.
         */
        val forwarded = mutableListOf<Throwable>()

        @JvmStatic
        fun preHandler() = Thread.UncaughtExceptionHandler { _, e -> forwarded += e }
    }
}
