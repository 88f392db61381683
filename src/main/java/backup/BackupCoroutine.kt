/*
 * Wraps single operations in suspend lambdas with a CoroutineScope receiver, so callers can launch
 * each one in a scope of their choosing. Most factories capture their arguments and only forward a
 * result into a ref, deferred, future, collector or listener. Export writes the database file and
 * then every image and audio file named in the note rows into one zip, posting progress per file.
 * Import shows busy progress while the zip is unpacked on the IO dispatcher, then resets progress
 * and empties the temporary folder.
 */
package backup

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import app.common.Progress
import app.common.arrange
import app.common.logException
import app.common.writeFile
import app.model.Audio
import app.model.Image
import app.model.NoteOption
import app.viewmodel.NoteModel
import com.omgodse.soltadex.AttachmentDeleteService
import com.omgodse.soltadex.room.SoltadexDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The value is only readable through the ref after the lambda has run to completion.
 */
internal fun storeResult(result: Ref.ObjectRef<Any?>, producer: ValueProducer): suspend CoroutineScope.() -> Unit = {
    result.element = producer.produce()
}

/**
 * runCatching turns a thrown exception into a failed result, so the deferred completes either way
 * and the exception is not rethrown by this lambda.
 */
internal fun <T> completeWithResult(
    deferred: CompletableDeferred<T>,
    block: suspend CoroutineScope.() -> T
): suspend CoroutineScope.() -> Unit = {
    deferred.completeWith(runCatching { block(this) })
}

/**
 * The channel is produced in this lambda's scope, so its lifetime is bound to that scope.
 */
internal fun <T> emitProduced(collector: FlowCollector<T>, flow: ChannelFlow<T>): suspend CoroutineScope.() -> Unit = {
    collector.emitAll(flow.produceImpl(this))
}

internal fun deleteAttachments(
    service: AttachmentDeleteService,
    builder: Notification.Builder,
    manager: NotificationManager
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) { service.deleteAttachments(builder, manager) }
}

/**
 * Yields whatever arrange returns for all notes, typed as Any?.
 */
internal fun loadNotes(database: SoltadexDatabase, first: NoteOption, second: NoteOption): suspend CoroutineScope.() -> Any? = {
    val items = database.noteDao().getAll()
    arrange(items, first, second)
}

internal fun completeForegroundInfo(
    jobFuture: JobListenableFuture<ForegroundInfo>,
    worker: CoroutineWorker
): suspend CoroutineScope.() -> Unit = {
    jobFuture.complete(worker.getForegroundInfo())
}

/**
 * collect suspends until the flow ends or the scope is cancelled, forwarding each state together
 * with the spec.
 */
internal fun listenToConstraints(
    tracker: WorkConstraintsTracker,
    spec: WorkSpec,
    listener: OnConstraintsStateChangedListener
): suspend CoroutineScope.() -> Unit = {
    tracker.track(spec).collect { state -> listener.onConstraintsChanged(spec, state) }
}

/**
 * The output stream must be a FileOutputStream or the cast throws; truncating to zero keeps bytes
 * of an older, longer file from trailing the new zip.
 */
internal fun exportBackup(model: NoteModel, uri: Uri): suspend CoroutineScope.() -> Unit = {
    val app = model.app
    val stream = requireNotNull(app.contentResolver.openOutputStream(uri))
    (stream as FileOutputStream).channel.truncate(0L)
    ZipOutputStream(stream).use { zipStream ->
        model.database.checkpoint()
        zipStream.putNextEntry(ZipEntry("SoltadexDatabase"))
        // The database file is copied only after checkpoint has been called.
        val databaseFile = app.getDatabasePath("SoltadexDatabase")
        FileInputStream(databaseFile).use { input -> input.copyTo(zipStream) }
        zipStream.closeEntry()

        delay(1000L)

        // Each DAO row is a JSON array string; a missing key throws outside the per-file try,
        // which stops the export.
        val images = ArrayList<Image>()
        for (json in model.noteDao.getAllImages()) {
            val array = JSONArray(json)
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)
                images.add(Image(item.getString("name"), item.getString("mimeType")))
            }
        }

        val audios = ArrayList<Audio>()
        for (json in model.noteDao.getAllAudios()) {
            val array = JSONArray(json)
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)
                audios.add(Audio(item.getString("name"), item.getLong("duration"), item.getLong("timestamp")))
            }
        }

        // With 3 images and 2 audios, total is 5 and the first audio posts progress 4 of 5.
        val total = images.size + audios.size

        images.forEachIndexed { index, image ->
            try {
                // A file that fails to copy is logged and skipped, and finally still posts
                // progress, so the count reaches total.
                zipStream.writeFile(model.imageRoot, "Images", image.name)
            } catch (exception: Exception) {
                logException(app, exception)
            } finally {
                model.exportProgress.postValue(Progress(index + 1, total, true, false))
            }
        }

        audios.forEachIndexed { index, audio ->
            try {
                zipStream.writeFile(model.audioRoot, "Audios", audio.name)
            } catch (exception: Exception) {
                logException(app, exception)
            } finally {
                // Audio progress continues after all images
                model.exportProgress.postValue(Progress(images.size + index + 1, total, true, false))
            }
        }
    }
}

/**
 * Progress is set with value rather than postValue, so this lambda must start on the main thread.
 */
internal fun importBackup(model: NoteModel, uri: Uri, folder: File): suspend CoroutineScope.() -> Unit = {
    model.importProgress.value = Progress(0, 0, true, true)
    try {
        // Clearing happens in finally, so the folder is emptied even when the import throws;
        // listFiles returns null if the folder is missing or not a directory.
        withContext(Dispatchers.IO) { model.importZip(uri, folder) }
    } finally {
        model.importProgress.value = Progress(0, 0, false, false)
        // Clear the temporary folder used while importing
        folder.listFiles()?.forEach { file -> file.delete() }
    }
}
