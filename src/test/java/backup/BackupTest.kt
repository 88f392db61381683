/*
 * Robolectric tests for backup and related background code. One test exports notes and images to a
 * zip, empties the app, imports the zip and compares the notes with ids stripped. Others check the
 * coroutine helpers that pass on a block's value or failure, AttachmentDeleteService deleting
 * queued files and then stopping itself, and loadNotes ordering. Work done off the main thread is
 * awaited with idleUntil, and the database singleton is closed and cleared after each test.
 */
package backup

import android.net.Uri
import app.common.Progress
import app.model.NoteOption
import app.model.NotesDataTest
import app.viewmodel.NoteModel
import com.omgodse.soltadex.room.SoltadexDatabase
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.omgodse.soltadex.AttachmentDeleteService
import app.model.Audio
import app.model.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.app.Notification
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        SoltadexDatabase.INSTANCE?.close()
        SoltadexDatabase.INSTANCE = null
    }

    private fun idleUntil(done: () -> Boolean) {
        // idleUntil polls for at most 10 seconds, idling the main looper and sleeping 10 ms
        // between checks so background threads can progress. The final assertion fails the test on
        // timeout.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun notesWithoutIds(model: NoteModel) =
        model.noteDao.getAll().map { it.toString().replace(Regex("BaseNote\\(id=\\d+"), "") }

    @Test
    fun exportedBackupImportsIntoAnEmptyApp() {
        val model = NoteModel(app)
        model.noteDao.insert(NotesDataTest.checklist(0))
        model.noteDao.insert(NotesDataTest.textNote(0))
        model.imageRoot.mkdirs()
        model.audioRoot.mkdirs()
        File(model.imageRoot, "photo.jpg").writeText("jpeg")
        // take.m4a is named by the checklist but missing: it is logged and skipped.
        val notes = notesWithoutIds(model)
        val zip = File(model.app.cacheDir, "backup.zip").apply { writeText("old content, longer than nothing") }

        val export = model.exportBackup(Uri.fromFile(zip))
        runBlocking { export.join() }
        assertFalse(export.isCancelled)
        // Progress is posted to the main looper, so it has to be idled before exportProgress holds
        // the final value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Progress(2, 2, true, false), model.exportProgress.value)
        // The archive holds the database and the one image that exists; the missing audio file
        // adds no entry.
        assertEquals(listOf("SoltadexDatabase", "Images/photo.jpg"), ZipFile(zip).entries().toList().map { it.name })

        // Emptying the BaseNote table and deleting the image leave the app as a fresh install
        // would be for the import.
        model.database.writableDatabase.delete("BaseNote", null, null)
        File(model.imageRoot, "photo.jpg").delete()
        val folder = File(model.app.cacheDir, "import")
        val job = model.importBackup(Uri.fromFile(zip))
        idleUntil { job.isCompleted }
        assertEquals(notes, notesWithoutIds(model))
        assertEquals("jpeg", File(model.imageRoot, "photo.jpg").readText())
        assertEquals(Progress(0, 0, false, false), model.importProgress.value)
        // After the import, the temporary import folder exists but holds no files.
        assertEquals(0, folder.listFiles()!!.size)
    }

    @Test
    fun coroutineHelpersHandOnWhatTheirBlocksGive() {
        val stored = Ref.ObjectRef<Any?>()
        // storeResult puts the block's value, 42, into the ref's element.
        runBlocking { storeResult(stored, ValueProducer { 42 })(this) }
        assertEquals(42, stored.element)

        val done = CompletableDeferred<Int>()
        val failed = CompletableDeferred<Int>()
        val failure = IllegalStateException("no value")
        runBlocking {
            completeWithResult(done) { 7 }(this)
            // A block that throws completes the deferred exceptionally with that same exception,
            // instead of propagating it out of runBlocking.
            completeWithResult(failed) { throw failure }(this)
        }
        assertEquals(7, done.getCompleted())
        assertEquals(failure, failed.getCompletionExceptionOrNull())

        val emitted = ArrayList<Int>()
        val flow = channelFlow { send(1); send(2) } as ChannelFlow<Int>
        // emitProduced passes each value sent into the channel flow to the collector, in order.
        runBlocking { emitProduced(FlowCollector { emitted.add(it) }, flow)(this) }
        assertEquals(listOf(1, 2), emitted)

        val info = ForegroundInfo(5, Notification())
        val worker = object : CoroutineWorker() {
            override suspend fun getForegroundInfo() = info
        }
        assertEquals(info, worker.getForegroundInfoAsync().get(5, TimeUnit.SECONDS))
        val noInfo = object : CoroutineWorker() {}.getForegroundInfoAsync()
        // With getForegroundInfo not overridden, the future fails, and its ExecutionException
        // wraps an IllegalStateException.
        assertTrue(assertThrows(ExecutionException::class.java) { noInfo.get(5, TimeUnit.SECONDS) }.cause is IllegalStateException)
    }

    @Test
    fun serviceDeletesQueuedAttachmentFilesAndStops() {
        val images = File(app.filesDir, "Images").apply { mkdirs() }
        val audios = File(app.filesDir, "Audios").apply { mkdirs() }
        val image = File(images, "a.jpg").apply { writeText("jpeg") }
        val audio = File(audios, "b.m4a").apply { writeText("m4a") }
        val kept = File(images, "c.jpg").apply { writeText("jpeg") }
        val service = Robolectric.buildService(AttachmentDeleteService::class.java).create().get()
        // The list goes on the service's queue; each attachment's file is deleted from Images or
        // Audios by its type, and then the service stops itself.
        service.queue.trySend(arrayListOf(Image("a.jpg", "image/jpeg"), Audio("b.m4a", 1L, 2L)))
        idleUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(image.exists() || audio.exists())
        // c.jpg was never queued, so it survives.
        assertTrue(kept.exists())
    }

    @Test
    fun loadNotesArrangesByTwoOptions() {
        val model = NoteModel(app)
        model.noteDao.insert(NotesDataTest.textNote(0))
        model.noteDao.insert(NotesDataTest.checklist(0))
        val byTitle = runBlocking { loadNotes(model.database, NoteOption.TITLE, NoteOption.PINNED)(this) }
        // With title as the first option, "Shopping" sorts before "Title".
        assertEquals(listOf("Shopping", "Title"), (byTitle as List<*>).map { (it as app.model.ScreenState).title })
        val newest = runBlocking { loadNotes(model.database, NoteOption.TIMESTAMP, NoteOption.TITLE)(this) }
        assertEquals(listOf("Shopping", "Title"), (newest as List<*>).map { (it as app.model.ScreenState).title })
        assertFalse(model.noteDao.getAll().first().pinned)
    }
}
