package app.common

import android.app.Application
import android.util.Log
import app.model.NoteOption
import app.model.ScreenState
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A long task's progress: current of total, whether it runs, and whether its size is unknown.
 */
data class Progress(val current: Int, val total: Int, val inProgress: Boolean, val indeterminate: Boolean)

/**
 * The notes ordered by the first option, ties broken by the second.
 */
fun arrange(items: List<ScreenState>, first: NoteOption, second: NoteOption): List<ScreenState> =
    items.sortedWith(first.comparator.then(second.comparator))

/**
 * The tag is the app's package name and the message is "Backup"; the stack trace comes from the
 * exception.
 */
fun logException(app: Application, exception: Exception) {
    Log.e(app.packageName, "Backup", exception)
}

/**
 * Copies root/name into the zip as folder/name. A file that can't be opened throws before its entry
 * is started.
 */
fun ZipOutputStream.writeFile(root: File, folder: String, name: String) {
    FileInputStream(File(root, name)).use { input ->
        putNextEntry(ZipEntry("$folder/$name"))
        // Copies every byte into the current entry. The zip stream stays open for the next file,
        // and use closes only the input.
        input.copyTo(this)
        closeEntry()
    }
}
