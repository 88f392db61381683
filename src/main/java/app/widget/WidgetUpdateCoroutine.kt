/*
 * Runs as a coroutine body with two variants. Variant 0 loads a note, sets the checked state of
 * one list item, and writes the list back. It then refreshes the widget for that note and finishes
 * the broadcast's pending result, on success, on failure and after resumption. Variant 1 runs a
 * variant 0 copy inside withContext on Dispatchers.IO. invoke and create build a fresh copy per
 * start, and label records whether invokeSuspend is running the first time or resuming.
 */
package app.widget

import app.common.Results

import android.content.BroadcastReceiver
import android.content.Context

import androidx.room.util.DBUtil

import com.omgodse.soltadex.room.SoltadexDatabase
import com.omgodse.soltadex.widget.WidgetProvider

import kotlin.coroutines.Continuation
import coroutines.SuspendLambda
import coroutineutil.Builders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dao.DaoCallable
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import app.model.NoteItem as ListItem

class WidgetUpdateCoroutine(
    val database: SoltadexDatabase,
    val noteId: Long,
    val position: Int,
    val checked: Boolean,
    val widgetProvider: WidgetProvider,
    val appContext: Context,
    val pendingResult: BroadcastReceiver.PendingResult,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 on the first run, 1 once the suspending call has been started.
     */
    var label: Int = 0

    /**
     * Both branches build a fresh copy with the given continuation and start it; the scope is not
     * kept.
     */
    override fun invoke(coroutineY: Any?, completion: Any?): Any? {
        val scope = coroutineY as CoroutineScope
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> (create(continuation, scope) as WidgetUpdateCoroutine).invokeSuspend(Unit)
            else -> (create(continuation, scope) as WidgetUpdateCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * The copy gets label 0 and keeps variant 0, while any other variant becomes 1.
     */
    override fun create(completion: Continuation<Any?>?, coroutineY: Any?): Continuation<Any?> {
        return when (variant) {
            0 -> WidgetUpdateCoroutine(database, noteId, position, checked,
                widgetProvider,
                appContext, pendingResult,
                completion, 0)
            else -> WidgetUpdateCoroutine(database, noteId, position, checked,
                widgetProvider,
                appContext, pendingResult,
                completion, 1)
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                // updates the checked item, then always refreshes the widget and finishes the broadcast
                val state = label
                val noteId = noteId
                val pendingResult = pendingResult
                val context = appContext
                // A nonzero label means resumption after performSuspending; a failed result still
                // refreshes and finishes before rethrowing.
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        Results.throwOnFailure(`$result`)
                    } catch (e: Throwable) {
                        WidgetProvider.updateWidgets(context, longArrayOf(noteId))
                        pendingResult.finish()
                        throw e
                    }
                } else {
                    Results.throwOnFailure(`$result`)
                    try {
                        val dao = database.getBaseNoteDao()
                        val position = position
                        val isChecked = checked
                        // Set before the call so a suspended performSuspending resumes into the
                        // branch above.
                        label = 1
                        var outcome: Any? = null
                        val note = dao.get(noteId)
                        if (note != null) {
                            val items = note.items
                            (items[position] as ListItem).checked = isChecked
                            outcome = DBUtil.performSuspending(dao.database, this, DaoCallable(items, noteId, 1), false, true)
                            if (outcome !== suspended) {
                                outcome = Unit
                            }
                            if (outcome !== suspended) {
                                outcome = Unit
                            }
                        } else {
                            // A missing note throws, and the catch below refreshes, finishes and
                            // rethrows.
                            Intrinsics.throwIllegalArgument("Required value was null.")
                        }
                        // On suspension the refresh and finish wait for resumption, so they run
                        // once, after the write.
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // Refreshing and finishing on failure as well means the pending result is
                        // always finished.
                        WidgetProvider.updateWidgets(context, longArrayOf(noteId))
                        pendingResult.finish()
                        throw e
                    }
                }
                // Reached after a write that did not suspend or after a resumption; only this
                // note's id is refreshed.
                WidgetProvider.updateWidgets(context, longArrayOf(noteId))
                pendingResult.finish()
                return Unit
            }
            else -> {
                // runs the update on the IO dispatcher
                val state = label
                var outcome: Any? = Unit
                if (state != 0) {
                    if (state == 1) {
                        Results.throwOnFailure(`$result`)
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(`$result`)
                    val dispatcher = Dispatchers.IO
                    // The inner block is a variant 0 copy with no completion of its own;
                    // withContext supplies the continuation.
                    val block = WidgetUpdateCoroutine(database, noteId, position, checked,
                        widgetProvider,
                        appContext, pendingResult,
                        null, 0)
                    label = 1
                    // When withContext suspends, this returns COROUTINE_SUSPENDED and later
                    // resumes with label 1, which only checks the result.
                    if (Builders.withContext(dispatcher, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

}
