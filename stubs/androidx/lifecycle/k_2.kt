// Stands in for a merged block from androidx.lifecycle as this app uses it: the IO work that copies
// an attachment's file to the uri the user chose: the audio of PlayAudio (kind 2) or the current
// image of ViewImage (kind 3).
package androidx.lifecycle

import android.app.Activity
import android.net.Uri
import app.storage.getDirectory
import com.omgodse.soltadex.activities.PlayAudio
import com.omgodse.soltadex.activities.ViewImage
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class k_2(val activity: Activity, val uri: Uri, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = if (kind == 2) {
            File(getDirectory(activity.application, "Audios"), (activity as PlayAudio).audio.name)
        } else {
            File(getDirectory(activity.application, "Images"), (activity as ViewImage).currentImage!!.name)
        }
        requireNotNull(activity.contentResolver.openOutputStream(uri)).use { out ->
            file.inputStream().use { it.copyTo(out) }
        }
    }
}
