package app.screens

import android.database.DatabaseUtils
import com.omgodse.soltadex.room.SoltadexDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads a note's images as stored (kind 0): JSON text. A note that is not stored throws. */
class ImagesJsonQuery(val database: SoltadexDatabase, val noteId: Long, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> String {
    /**
     * A NULL images column is returned as null, not as an empty array.
     */
    override suspend fun invoke(scope: CoroutineScope): String = DatabaseUtils.stringForQuery(
        database.readableDatabase, "SELECT images FROM BaseNote WHERE id = ?", arrayOf(noteId.toString()))
}
