package app.soltadex.actions

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.text.Editable
import app.model.Attachment
import app.model.Audio
import app.model.Color
import app.model.Folder
import app.model.Image
import app.model.NoteType
import app.model.ScreenState
import com.omgodse.soltadex.room.SoltadexDatabase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The open note's state, the note editor's model: loads a note by id, holds what the editor
 * changes (title, body, images, audios, a removed attachment) and saves the note back.
 */
class Checks(val app: Application) {
    val scheduler = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val dao = SoltadexDatabase.getDatabase(app).getBaseNoteDao()
    private var note: ScreenState? = null

    /** True until the editor has loaded the note once. */
    var needsSetup = true
    var isNewNote = true
    var id = 0L
    var title = ""
    var body: Editable = Editable.Factory.getInstance().newEditable("")
    val images = MutableStateFlow<List<Image>>(emptyList())
    val audios = MutableStateFlow<List<Audio>>(emptyList())
    val removedAttachment = MutableStateFlow<Attachment?>(null)

    /** Loads the stored note with this id; an id with no stored note opens a new note. */
    @Suppress("UNCHECKED_CAST")
    fun loadNote(id: Long) {
        val stored = dao.get(id)
        note = stored
        // A missing note leaves id (0), title, body and both lists at their defaults.
        isNewNote = stored == null
        if (stored != null) {
            this.id = id
            title = stored.title
            body = Editable.Factory.getInstance().newEditable(stored.body)
            images.value = stored.images as List<Image>
            audios.value = stored.audios as List<Audio>
        }
    }

    /** Saves the note; a removed reminder is left out. A new note gets its id on the first save. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun save() {
        // Synchronized so that two saves can't interleave the insert with the re-read of note.
        val old = note
        // The stored reminder is kept unless it is the attachment marked as removed; in that case
        // the note is saved with no reminder.
        val reminder = old?.reminder?.takeIf { it != removedAttachment.value }
        // Fields the editor doesn't change are taken from the loaded note. A new note gets the
        // defaults instead: NOTE in NOTES, default color, unpinned, timestamp now. Keeping the
        // returned id makes later saves write to the same row.
        id = dao.insert(ScreenState(id, old?.type ?: NoteType.NOTE, old?.folder ?: Folder.NOTES,
            old?.color ?: Color.DEFAULT, title, old?.pinned ?: false, old?.timestamp ?: System.currentTimeMillis(),
            old?.labels as List<String>? ?: emptyList(), body.toString(), ArrayList(old?.spans ?: emptyList<Any>()),
            ArrayList(old?.items ?: emptyList<Any>()), images.value, audios.value, reminder))
        // The note is re-read so the next save starts from what is stored, not from what was
        // loaded earlier.
        note = dao.get(id)
    }
}
