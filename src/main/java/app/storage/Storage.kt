package app.storage

import android.app.Application
import java.io.File

/** The app's folder of this name for attachment files ("Images", "Audios"), made when missing. */
fun getDirectory(app: Application, name: String): File = File(app.filesDir, name).apply { mkdirs() }
