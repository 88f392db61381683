/*
 * Gives the notes screen its database, note DAO, attachment folders and progress holders, and
 * starts backup export and import on a main-thread scope. Export runs the block from backup's
 * exportBackup on the IO dispatcher. Import runs importBackup's block with a cache subfolder named
 * import. importZip unpacks a chosen zip. Entries under Images/ and Audios/ go into the app's
 * attachment folders, and every other entry goes into the given folder. From there, the backup
 * database's BaseNote rows are copied into this database.
 */
package app.viewmodel

import android.app.Application
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.Progress
import app.dispatch.HandlerDispatcher
import app.storage.getDirectory
import backup.exportBackup
import backup.importBackup
import com.omgodse.soltadex.room.SoltadexDatabase
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The notes screen's model: owns the backup export and import and reports their progress.
 */
class NoteModel(val app: Application) {
    val database = SoltadexDatabase.getDatabase(app)
    val noteDao = database.getNoteDao()
    /**
     * getDirectory creates each folder if it is missing, so later writes need no mkdirs for these
     * top levels.
     */
    val imageRoot = getDirectory(app, "Images")
    val audioRoot = getDirectory(app, "Audios")
    val exportProgress = MutableLiveData<Progress>()
    val importProgress = MutableLiveData<Progress>()
    val scope = HandlerDispatcher.mainScope()

    fun exportBackup(uri: Uri) = scope.launch(Dispatchers.IO, block = exportBackup(this, uri))

    /**
     * No dispatcher is given here, so the block starts on the one the main scope carries. The
     * returned Job lets the caller react when the import ends.
     */
    fun importBackup(uri: Uri) = scope.launch(block = importBackup(this, uri, File(app.cacheDir, "import")))

    /**
     * Unpacks a backup: its images and audios into their folders, its database into the folder,
     * whose notes are then added to this app's notes under new ids.
     */
    fun importZip(uri: Uri, folder: File) {
        folder.mkdirs()
        ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val target = when {
                    // removePrefix maps an entry such as Images/a.jpg to a.jpg inside imageRoot. A
                    // deeper name keeps its subfolders, which the parentFile mkdirs below creates.
                    entry.name.startsWith("Images/") -> File(imageRoot, entry.name.removePrefix("Images/"))
                    entry.name.startsWith("Audios/") -> File(audioRoot, entry.name.removePrefix("Audios/"))
                    else -> File(folder, entry.name)
                }
                target.parentFile?.mkdirs()
                // copyTo reads only the current entry, since ZipInputStream reports end of stream
                // at each entry's end. An existing file of the same name is overwritten.
                target.outputStream().use { zip.copyTo(it) }
            }
        }
        // The database is opened read-only from the unpacked copy, so the zip must have held a
        // file named DATABASE_NAME at its top level.
        val backup = SQLiteDatabase.openDatabase(File(folder, SoltadexDatabase.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        backup.rawQuery("SELECT * FROM BaseNote", null).use { cursor ->
            while (cursor.moveToNext()) {
                val values = ContentValues()
                DatabaseUtils.cursorRowToContentValues(cursor, values)
                // Dropping id lets the AUTOINCREMENT key give each imported row a fresh id. Rows
                // whose ids match existing notes are therefore added rather than clashing.
                values.remove("id")
                database.writableDatabase.insert("BaseNote", null, values)
            }
        }
        backup.close()
    }
}
