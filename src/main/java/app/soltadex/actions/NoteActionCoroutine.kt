/*
 * Suspending helpers for note work: running refresh and transform blocks, queuing attachment
 * deletions, saving media to the device, deleting notes through a Room query, removing audio,
 * images and reminders from a note, and preparing the note editor and image viewer screens.
 * Blocking work moves to Dispatchers.IO with withContext, and UI steps such as toasts and view
 * setup run after it returns, on the caller's dispatcher. List edits copy the current value,
 * change the copy and assign it back before the note is persisted. Condition tracking pairs each
 * listener with a producer channel and removes the listener when that channel closes.
 */
package app.soltadex.actions

import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.lifecycle.k_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.google.android.material.appbar.MaterialToolbar
import com.omgodse.soltadex.AttachmentDeleteService
import com.omgodse.soltadex.R
import com.omgodse.soltadex.activities.PlayAudio
import com.omgodse.soltadex.activities.ViewImage
import com.omgodse.soltadex.room.SoltadexDatabase
import app.adapters.ImageAdapter
import app.bindings.ImageViewerBinding
import app.common.BaseNoteModel
import app.common.DatabaseOperation
import app.common.NoteUpdate
import app.conditions.ConditionMet
import app.conditions.ConditionNotMet
import app.constraints.ConditionController
import app.constraints.ConditionListener
import app.constraints.ListenerRemoval
import app.dao.BindIdsQuery
import app.data.Snapshot
import app.flows.ChannelSource
import app.logging.LogSink
import app.model.Attachment
import app.model.Audio
import app.model.Image
import app.model.Reminder
import app.screens.ActivityClickListener
import app.screens.ImageMenuAction
import app.screens.ImagesJsonQuery
import app.screens.NoteEditor
import app.screens.PageObserver
import app.screens.PageTracker
import app.storage.getDirectory
import app.trackers.TrackerLog
import app.util.JsonItems
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * onFinished runs in finally, so it fires even when refresh throws or the coroutine is cancelled,
 * and the exception still propagates afterwards.
 */
suspend fun refreshAndFinish(task: RefreshTask, onFinished: () -> Unit) {
    try {
        task.refresh()
    } finally {
        onFinished()
    }
}

suspend fun applyTransform(transform: suspend (Snapshot) -> Any?, snapshot: Snapshot): Any? {
    return transform(snapshot)
}

// The value is read only when the block runs, not when it is created
suspend fun applyToCurrent(block: suspend (Any?) -> Any?, current: () -> Any?): Any? {
    return block(current())
}

suspend fun emitFrom(scope: ProducerScope<Any?>, source: ChannelSource) {
    source.emitInto(scope)
}

suspend fun executeBlock(runner: TaskRunner, block: suspend () -> Any?): Any? {
    // Differs from executeTask only in the flag (true here) and the wrapper passed to execute.
    return runner.execute(true, RunnerBlock(runner, null, block))
}

suspend fun executeTask(runner: TaskRunner, block: suspend () -> Any?): Any? {
    return runner.execute(false, app.tasks.RunnerTask(runner, null, block, 1))
}

suspend fun queueAttachments(service: AttachmentDeleteService, attachments: ArrayList<Parcelable>?) {
    val queue = service.queue
    // requireNotNull throws IllegalArgumentException when no attachment list was given, so nothing
    // is sent.
    queue.send(requireNotNull(attachments))
}

suspend fun handleDeleteIntent(intent: Intent?, service: AttachmentDeleteService) {
    // A null intent throws here; the extra is read on the caller's thread and only the queue send
    // moves to IO.
    val attachments = requireNotNull(intent)
        .getParcelableArrayListExtra<Parcelable>("com.sampledev.soltadex.EXTRA_ATTACHMENTS")
    withContext(Dispatchers.IO) {
        queueAttachments(service, attachments)
    }
}

suspend fun saveAttachmentsToDevice(activity: PlayAudio, uri: Uri) {
    // The toast appears only after the IO block returns without throwing, back on the caller's
    // dispatcher.
    withContext(Dispatchers.IO, k_2(activity, uri, null, 2))
    Toast.makeText(activity, R.string.saved_to_device, Toast.LENGTH_LONG).show()
}

suspend fun saveImageToDevice(activity: ViewImage, uri: Uri) {
    withContext(Dispatchers.IO, k_2(activity, uri, null, 3))
    Toast.makeText(activity, R.string.saved_to_device, Toast.LENGTH_LONG).show()
}

// Registers a listener on the tracker, sends the current state and removes the listener once the channel closes
suspend fun trackConditions(scope: ProducerScope<Any?>, controller: ConditionController) {
    val listener = ConditionListener(controller, scope)
    val tracker = controller.tracker
    // Holding the lock makes the add, the size check and the first state read one step, so only
    // the first listener starts tracking. For example, adding to an empty set gives size 1, so
    // readState runs and tracking starts; a second listener gives size 2 and only reports the
    // stored state.
    synchronized(tracker.lock) {
        // If add returns false, no state is sent, but the function still waits in awaitClose.
        if (tracker.listeners.add(listener)) {
            if (tracker.listeners.size == 1) {
                tracker.currentState = tracker.readState()
                LogSink.get().debug(
                    TrackerLog.TAG,
                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                )
                tracker.startTracking()
            }
            val state = if (controller.isConstrained(tracker.currentState)) {
                ConditionNotMet(controller.reason())
            } else {
                ConditionMet
            }
            // trySend does not suspend, which is required inside synchronized; a full or closed
            // channel drops the value.
            scope.trySend(state)
        }
    }
    // Suspends until the channel closes or the collector is cancelled, then ListenerRemoval runs.
    scope.awaitClose(ListenerRemoval(controller, listener))
}

suspend fun deleteNotesByIds(ids: LongArray, model: BaseNoteModel) {
    val dao = model.dao
    val builder = StringBuilder()
    builder.append("DELETE FROM BaseNote WHERE id IN (")
    // One placeholder per id is written, so three ids give "DELETE FROM BaseNote WHERE id IN
    // (?,?,?)"; the values themselves are bound by BindIdsQuery.
    StringUtil.appendPlaceholders(builder, ids.size)
    val sql = builder.append(")").toString()
    DBUtil.performSuspending(dao.database, BindIdsQuery(sql, ids, 0), false, true)
}

suspend fun runAndReport(onResult: (Boolean) -> Unit, operation: suspend () -> Any?) {
    var success = false
    try {
        // Only SQLiteConstraintException is caught; any other exception propagates and onResult is
        // never called.
        withContext(Dispatchers.IO, DatabaseOperation(1, null, operation))
        success = true
    } catch (e: SQLiteConstraintException) {
        // A constraint violation is reported as a failure
    }
    onResult(success)
}

suspend fun removeAudioFromNote(state: Checks, audio: Audio) {
    // The UI value changes before the IO update, and the removed audio is passed on only after
    // that update returns.
    val audios = ArrayList(state.audios.value)
    audios.remove(audio)
    state.audios.value = audios

    withContext(Dispatchers.IO, NoteUpdate(state, null, 5))

    c_2.N(state.app, arrayListOf(audio))
}

suspend fun removeImagesFromNote(noteState: Checks, images: ArrayList<Image>) {
    val remaining = ArrayList(noteState.images.value)
    // removeAll drops every element equal to one in images, including duplicates.
    remaining.removeAll(images)
    noteState.images.value = remaining

    withContext(Dispatchers.IO, NoteUpdate(noteState, null, 6))

    c_2.N(noteState.app, images)
}

suspend fun removeAttachmentFromNote(noteState: Checks, attachment: Attachment) {
    // The reminder is cancelled before the removal is recorded and persisted; the cast fails for
    // attachments that are not Reminder.
    SoltadexDatabase.cancelReminder(noteState.app, noteState.scheduler, noteState.id, (attachment as Reminder).id)
    noteState.removedAttachment.value = attachment
    withContext(Dispatchers.IO, NoteUpdate(noteState, null, 7))
}

suspend fun startSharedNote(activity: NoteEditor, savedInstanceState: Bundle?) {
    // The needsSetup flag makes loading and share-filling happen once per model; later calls only
    // rebuild the views.
    if (activity.model.needsSetup) {
        var savedId: Long? = null
        if (savedInstanceState != null) {
            // A restored id wins over the intent extra, which reads 0 when absent.
            savedId = savedInstanceState.getLong("id")
        }
        val selectedId = activity.intent.getLongExtra("SelectedBaseNote", 0L)
        val id = savedId ?: selectedId
        activity.model.loadNote(id)

        // Fill a new note from content shared by another app
        if (activity.model.isNewNote && activity.intent.action == "android.intent.action.SEND") {
            val subject = activity.intent.getStringExtra("android.intent.extra.SUBJECT")
            var text: CharSequence? = activity.intent.getStringExtra("android.intent.extra.TEXT")
            val charSequence = activity.intent.getCharSequenceExtra("com.sampledev.soltadex.extra.charSequence")
            // The char-sequence extra replaces the plain TEXT string when both are present.
            if (charSequence != null) {
                text = charSequence
            }
            if (text != null) {
                activity.model.body = Editable.Factory.getInstance().newEditable(text)
            }
            if (subject != null) {
                activity.model.title = subject
            }
        }
        activity.model.needsSetup = false
    }
    activity.initializeViews()
    activity.attachListeners()
    activity.renderNote()
    // Content becomes visible only after views, listeners and the note have been set up.
    activity.binding.content.visibility = View.VISIBLE
}

suspend fun loadNoteImages(activity: ViewImage, binding: ImageViewerBinding) {
    val toolbar = binding.toolbar as MaterialToolbar
    val recyclerView = binding.recyclerView as RecyclerView

    val database = SoltadexDatabase.getDatabase(activity.application)
    val noteId = activity.intent.getLongExtra("SelectedBaseNote", 0L)
    // The images JSON for this note is read on IO; parsing and view setup continue on the caller's
    // dispatcher.
    val json = withContext(Dispatchers.IO, ImagesJsonQuery(database, noteId, null, 0))

    val array = JSONArray(json)
    val images = JsonItems(1, array)
        .map { item ->
            val obj = item as JSONObject
            // Each entry needs "name" and "mimeType" keys, otherwise getString throws.
            Image(obj.getString("name"), obj.getString("mimeType"))
        }
        .filter { image -> !activity.deletedImages.contains(image) }

    val directory = getDirectory(activity.application, "Images")
    val adapter = ImageAdapter(directory, images)
    recyclerView.adapter = adapter

    toolbar.setNavigationOnClickListener(ActivityClickListener(activity, 2))

    val manager = recyclerView.layoutManager as LinearLayoutManager
    // The observer and the tracker get the same manager, binding and adapter.
    adapter.registerAdapterDataObserver(PageObserver(manager, binding, adapter))
    recyclerView.h(PageTracker(manager, binding, adapter))

    e_2.b(toolbar.menu, R.string.share, R.drawable.share, ImageMenuAction(manager, adapter, activity, 0))
    e_2.b(toolbar.menu, R.string.save_to_device, R.drawable.save, ImageMenuAction(manager, adapter, activity, 1))
    // The delete action takes its arguments in a different order from share and save, with no
    // index.
    e_2.b(toolbar.menu, R.string.delete, R.drawable.delete, ImageMenuAction(manager, activity, adapter))
}
