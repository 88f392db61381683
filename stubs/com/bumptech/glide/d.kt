// Stands in for Glide's merged utility class `d` as this app calls it: runs a DAO block on the
// notes database (in a transaction when asked), appends SQL bind placeholders, finds a view by id,
// gives a work spec's key.
package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.omgodse.soltadex.room.SoltadexDatabase
import kotlin.coroutines.Continuation

object d {

    /** The form called with an explicit continuation; the block runs at once, so it never suspends. */
    @JvmStatic
    fun E(database: Any?, continuation: Continuation<Any?>, block: Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        perform(database, block, inTransaction)

    @JvmStatic
    suspend fun E(database: Any?, block: Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        perform(database, block, inTransaction)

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

    /** Appends count comma-separated "?" placeholders. */
    @JvmStatic
    fun d(builder: StringBuilder, count: Int) {
        for (i in 0 until count) {
            builder.append(if (i == 0) "?" else ",?")
        }
    }

    @JvmStatic
    fun p(view: View, id: Int): View? = view.findViewById(id)

    /** A work spec's key: its id. */
    @JvmStatic
    fun q(spec: androidx.work.impl.model.WorkSpec): String = spec.id
}
