// Stands in for Room's DBUtil as this app calls it: runs a DAO block on the notes database, in a
// transaction when asked.
package androidx.room.util

import android.database.sqlite.SQLiteDatabase
import com.omgodse.soltadex.room.SoltadexDatabase
import kotlin.coroutines.Continuation

object DBUtil {

    /** The form called with an explicit continuation; the block runs at once, so it never suspends. */
    @JvmStatic
    fun performSuspending(database: Any?, continuation: Continuation<Any?>, block: Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        perform(database, block, inTransaction)

    @JvmStatic
    suspend fun performSuspending(database: Any?, block: Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        perform(database, block, inTransaction)

    /**
     * Runs the block on the calling thread and ignores readOnly, unlike Room, which switches to
     * the database's coroutine context.
     */
    @Suppress("UNCHECKED_CAST")
    private fun perform(database: Any?, block: Any?, inTransaction: Boolean): Any? {
        val db = (database as SoltadexDatabase).writableDatabase
        val body = block as (SQLiteDatabase) -> Any?
        if (!inTransaction) return body(db)
        db.beginTransaction()
        try {
            val result = body(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
