/*
 * Drives the app's screens and helpers end to end under Robolectric against the real note
 * database. It covers the editor filling and saving shared text, the main list opening, creating,
 * backing up, restoring and deleting notes, the image viewer and audio player saving files to a
 * picked uri, attachment removal with queued file deletion, deletion by id, a shared network
 * condition tracker and small coroutine helpers. Much of the work finishes off the test thread, so
 * settle polls the main looper until a condition holds, and save fakes the document picker's
 * answer.
 */
package app.soltadex.actions

import android.app.Activity
import android.content.Intent
import android.net.*
import android.os.*
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseNoteModel
import app.conditions.*
import app.constraints.*
import app.data.Snapshot
import app.flows.ChannelSource
import app.model.*
import app.screens.NoteEditor
import app.storage.getDirectory
import com.omgodse.soltadex.*
import com.omgodse.soltadex.activities.*
import com.omgodse.soltadex.room.SoltadexDatabase
import java.io.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class NoteActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    // A getter rather than a stored value: the singleton is closed after each test, so every use
    // looks the database up again.
    private val dao get() = SoltadexDatabase.getDatabase(app).getBaseNoteDao()

    @After
    fun close() = NotesDataTest().closeDatabase()

    // Idles the main looper and checks done up to 300 times, sleeping 10 ms between tries so
    // background work can finish, and fails the test if done never holds.
    private fun settle(done: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        fail()
    }

    // Answers the picker with RESULT_OK (-1) and a content uri whose writes land in out, waits for
    // the success toast, then returns what was written.
    private fun save(activity: Activity): String {
        val uri = Uri.parse("content://picked")
        val out = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(uri, it) }
        activity.findViewById<Toolbar>(R.id.Toolbar)!!.menu.performIdentifierAction(R.string.save_to_device, 0)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, -1, Intent().setData(uri))
        settle { ShadowToast.getTextOfLatestToast() == "Saved to device" }
        return out.toString()
    }

    @Test
    fun sharedTextFillsANewNoteOnceAndStopsSaveItOnceButNotAnEmptyNote() {
        // This editor is opened and stopped with nothing typed; the count of 1 checked later shows
        // it stored no note.
        Robolectric.buildActivity(NoteEditor::class.java).setup().pause().stop()
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, "Subject").putExtra(Intent.EXTRA_TEXT, "plain")
            .putExtra("com.sampledev.soltadex.extra.charSequence", "rich" as CharSequence)
        val shared = Robolectric.buildActivity(NoteEditor::class.java, send).setup()
        val editor = shared.get()
        val title = editor.binding.enterTitle
        // The subject fills the title, and the CharSequence extra wins over EXTRA_TEXT for the
        // body.
        assertEquals(listOf("Subject", "rich"), listOf(title, editor.binding.enterBody).map { it.text.toString() })
        assertTrue(editor.binding.content.isShown)
        title.setText("Edited")
        // Running the shared-note step again leaves the edited title alone, so shared text is
        // applied only once.
        runBlocking { startSharedNote(editor, null) }
        assertEquals("Edited", title.text.toString())
        shared.pause().stop()
        // Stopping saves the note, which gives the model a non-zero id.
        settle { editor.model.id != 0L }
        editor.binding.enterBody.setText("more")
        // A second stop saves the body change into the same row instead of adding one.
        shared.restart().resume().pause().stop()
        settle { dao.get(editor.model.id).body == "more" }
        assertEquals(1, dao.database.noteDao().getAll().size)
        send.putExtra("SelectedBaseNote", editor.model.id)
        // With SelectedBaseNote the editor loads the stored note, so the edited title shows
        // instead of the shared subject.
        assertEquals("Edited", Robolectric.buildActivity(NoteEditor::class.java, send).setup().get().binding.enterTitle.text.toString())
    }

    @Test
    fun notesScreenListsOpensAddsBacksUpAndDeletes() {
        val old = dao.insert(NotesDataTest.textNote(0))
        dao.insert(NotesDataTest.checklist(0))
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = shadowOf(screen.get())
        val list = main.contentView as ListView
        val titles = { (0 until list.count).map { list.getItemAtPosition(it) } }
        // Rows show titles with the checklist first, so position 1 is the text note inserted
        // first.
        assertEquals(listOf("Shopping", "Title"), titles())
        list.performItemClick(null, 1, 0)
        assertEquals(old, main.nextStartedActivity.getLongExtra("SelectedBaseNote", 0))
        main.optionsMenu.performIdentifierAction(R.string.new_note, 0)
        assertFalse(main.nextStartedActivity.hasExtra("SelectedBaseNote"))
        val zip = Uri.fromFile(File(app.cacheDir, "backup.zip"))
        val pick = { item: Int ->
            main.optionsMenu.performIdentifierAction(item, 0)
            main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(zip))
        }
        pick(R.string.export_backup)
        // Polls until the exported file opens as a zip, meaning the backup has been fully written.
        settle { runCatching { java.util.zip.ZipFile(zip.path).close() }.isSuccess }
        // Long-clicking row 0 deletes the checklist.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        settle { titles() == listOf("Title") }
        pick(R.string.import_backup)
        // Import adds both backed-up notes again beside the remaining text note, giving three
        // rows.
        settle { titles() == listOf("Shopping", "Title", "Title") }
        dao.insert(NotesDataTest.textNote(0))
        // A note inserted straight into the database appears after a pause and resume.
        screen.pause().resume()
        settle { list.count == 4 }
    }

    @Test
    fun editorMenuOpensTheNotesImagesAndAudiosAndTheViewerCloses() {
        // A new note without attachments gets no menu items.
        assertEquals(0, shadowOf(Robolectric.buildActivity(NoteEditor::class.java).setup().get()).optionsMenu.size())
        val editor = shadowOf(Robolectric.buildActivity(NoteEditor::class.java, Intent().putExtra("SelectedBaseNote", dao.insert(NotesDataTest.checklist(0)))).setup().get())
        assertEquals("take.m4a", editor.optionsMenu.getItem(1).title)
        editor.optionsMenu.performIdentifierAction(0, 0)
        assertEquals("take.m4a", editor.nextStartedActivity.getParcelableExtra<Audio>(PlayAudio.SELECTED_AUDIO)!!.name)
        editor.optionsMenu.performIdentifierAction(R.string.images, 0)
        val viewer = Robolectric.buildActivity(ViewImage::class.java, editor.nextStartedActivityForResult.intent).setup().get()
        val toolbar = viewer.findViewById<Toolbar>(R.id.Toolbar)!!
        settle { toolbar.title != null }
        // The close button is found by its content description, and clicking it finishes the
        // viewer.
        ArrayList<View>().apply { toolbar.findViewsWithText(this, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }[0].performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun viewImageListsPagesSavesAndDeletes() {
        val (a, b, c) = listOf("a", "b", "c").map { Image("$it.png", "image/png") }
        File(getDirectory(app, "Images"), "c.png").writeText("image c")
        // Only c has a file on disk; the note is saved first so that the viewer can load it by id.
        val id = Checks(app).apply { loadNote(0); images.value = listOf(a, b, c); save() }.id
        // The restored state already marks a as deleted, so the pager shows two pages, b and c.
        val saved = Bundle().apply { putParcelableArrayList(ViewImage.DELETED_IMAGES, arrayListOf(a)) }
        val viewer = Robolectric.buildActivity(ViewImage::class.java, Intent().putExtra("SelectedBaseNote", id)).create(saved).visible().get()
        val toolbar = viewer.findViewById<Toolbar>(R.id.Toolbar)!!
        settle { toolbar.title == "1 / 2" }
        assertEquals("Share", toolbar.menu.getItem(0).title)
        viewer.findViewById<RecyclerView>(R.id.RecyclerView)!!.scrollToPosition(1)
        settle { toolbar.title == "2 / 2" }
        // The second page is c, so saving writes that file's text.
        assertEquals("image c", save(viewer))
        toolbar.menu.performIdentifierAction(R.string.delete, 0)
        assertEquals("1 / 1", toolbar.title)
        // Deleting the current page drops c, and the result lists every deleted image, including
        // the restored a.
        assertEquals(listOf(a, c), shadowOf(viewer).resultIntent.getParcelableArrayListExtra<Image>(ViewImage.DELETED_IMAGES))
    }

    @Test
    fun playAudioSavesToDevice() {
        val audio = Audio("take.m4a", 1L, 2L)
        File(getDirectory(app, "Audios"), audio.name).writeText("audio")
        assertEquals("audio", save(Robolectric.buildActivity(PlayAudio::class.java, Intent().putExtra(PlayAudio.SELECTED_AUDIO, audio)).setup().get()))
    }

    @Test
    fun removedAttachmentsAreSavedAndQueuedForDeletion() {
        val state = Checks(app).apply { loadNote(dao.insert(NotesDataTest.checklist(0))) }
        val audio = state.audios.value[0]
        val file = File(getDirectory(app, "Audios"), audio.name).apply { writeText("audio") }
        runBlocking {
            // Each removal is saved at once, so the stored row ends with no audio, images or
            // reminder.
            removeAudioFromNote(state, audio)
            removeImagesFromNote(state, ArrayList(state.images.value))
            removeAttachmentFromNote(state, Reminder(7L, 1800000000000L))
        }
        val stored = dao.get(state.id)
        assertTrue(stored.audios.isEmpty() && stored.images.isEmpty() && stored.reminder == null)
        // The removal queued a service start, and running that service deletes the audio file in
        // the background.
        val service = Robolectric.buildService(AttachmentDeleteService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        settle { !file.exists() }
        // An empty intent is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { handleDeleteIntent(Intent(), service) } }
    }

    @Test
    fun notesAreDeletedByIdsAndViolationsReportFalse() {
        val ids = (1..3).map { dao.insert(NotesDataTest.textNote(0)) }
        val reports = ArrayList<Boolean>()
        runBlocking {
            // Deleting two of the three ids reports true, while the failing raw insert reports
            // false instead of throwing.
            runAndReport(reports::add) { deleteNotesByIds(longArrayOf(ids[0], ids[2]), BaseNoteModel(app)) }
            runAndReport(reports::add) { dao.database.writableDatabase.execSQL("INSERT INTO BaseNote (id) VALUES (9)") }
        }
        assertEquals(listOf(true, false), reports)
        assertEquals(listOf(ids[1]), SoltadexDatabase.getDatabase(app).getNoteDao().getAll().map { it.id })
    }

    @Test
    fun trackConditionsSharesOneTrackerAmongListeners() {
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { setActiveNetworkInfo(null) }
        val tracker = NetworkTracker(app)
        val controller = NetworkController(tracker)
        runBlocking { withTimeout(10_000) {
            // The first collector waits for two states, and the loop yields until its listener is
            // registered.
            val first = async { controller.track().take(2).toList() }
            while (tracker.listeners.isEmpty()) yield()
            // A second collector gets the current state at once and shares the single network
            // callback.
            assertEquals(listOf(ConditionNotMet(7)), controller.track().take(1).toList())
            assertEquals(1, manager.networkCallbacks.size)
            // With a connected network now active, the lost-network callback makes the tracker
            // read the state again, and it now reads as met.
            manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED))
            manager.networkCallbacks.first().onLost(ShadowNetwork.newInstance(1))
            assertEquals(listOf(ConditionNotMet(7), ConditionMet), first.await())
        } }
        // Once both collectors finish, the callback is unregistered and no listeners remain.
        assertTrue(manager.networkCallbacks.isEmpty() && tracker.listeners.isEmpty())
    }

    @Test
    fun smallHelpersRunTheirBlocks() = runBlocking {
        var finished = false
        // The finishing block runs even though the refresh block throws, and the exception still
        // reaches the caller.
        assertThrows(IllegalStateException::class.java) { runBlocking { refreshAndFinish({ error("failed") }) { finished = true } } }
        assertTrue(finished)
        assertEquals(2, applyTransform({ (it.value as Int) + 1 }, Snapshot(1)))
        assertEquals(5, applyToCurrent({ it }) { 5 })
        // Values from the source flow are forwarded into the channel flow in order.
        assertEquals(listOf(1, 2), channelFlow<Any?> { emitFrom(this, ChannelSource(flowOf(1, 2))) }.toList())
        val runner = TaskRunner(Dispatchers.IO)
        assertEquals(listOf(2, 3), listOf(executeBlock(runner) { 2 }, executeTask(runner) { 3 }))
    }
}
