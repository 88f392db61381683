/*
 * Opens the notes database through SQLiteOpenHelper at schema version 1 and creates the BaseNote
 * table on first open. getDatabase shares one instance per process, made on the first call with
 * double-checked locking on the companion. Subclasses supply the DAOs. checkpoint folds the
 * write-ahead log into the main file. cancelReminder builds a note's reminder broadcast intent and
 * cancels the alarm of a matching pending one.
 */
package com.omgodse.soltadex.room

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.dao.BaseNoteDao
import app.dao.NoteDao

/**
 * The notes database, one file named SoltadexDatabase. Notes live in the BaseNote table, their
 * lists as JSON text.
 */
abstract class SoltadexDatabase(app: Context) : SQLiteOpenHelper(app, DATABASE_NAME, null, 1) {

    abstract fun getBaseNoteDao(): BaseNoteDao

    abstract fun getNoteDao(): NoteDao

    fun noteDao(): NoteDao = getNoteDao()

    /**
     * Moves the write-ahead log into the database file, so that copying the file copies every note.
     */
    fun checkpoint() {
        writableDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.moveToFirst() }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Lists are stored as TEXT columns. reminder is the only nullable column, so a note
        // without one stores NULL there.
        db.execSQL(
            "CREATE TABLE BaseNote (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, " +
                "folder TEXT NOT NULL, color TEXT NOT NULL, title TEXT NOT NULL, pinned INTEGER NOT NULL, " +
                "timestamp INTEGER NOT NULL, labels TEXT NOT NULL, body TEXT NOT NULL, spans TEXT NOT NULL, " +
                "items TEXT NOT NULL, images TEXT NOT NULL, audios TEXT NOT NULL, reminder TEXT)"
        )
    }

    /**
     * The helper is opened at version 1, so there is no older schema to move from and this stays
     * empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val DATABASE_NAME = "SoltadexDatabase"

        @JvmField
        @Volatile
        var INSTANCE: SoltadexDatabase? = null

        @JvmStatic
        fun getDatabase(app: Application): SoltadexDatabase {
            // The outer check avoids locking once the instance exists. The inner one, under the
            // lock, stops two threads from both building one. @Volatile makes the published
            // instance visible across threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SoltadexDatabase_Impl(app).also { INSTANCE = it }
            }
        }

        /**
         * Cancels the alarm scheduled for the note's reminder, if one is pending.
         */
        @JvmStatic
        fun cancelReminder(app: Application, scheduler: AlarmManager, noteId: Long, reminderId: Long) {
            val intent = Intent("com.omgodse.soltadex.ACTION_REMINDER", Uri.parse("soltadex://reminder/$noteId/$reminderId"))
                .setPackage(app.packageName)
            val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            // FLAG_NO_CREATE yields null when no matching PendingIntent exists, and then there is
            // nothing to cancel. Matching uses the action, data uri, package and request code,
            // here reminderId narrowed to an Int.
            PendingIntent.getBroadcast(app, reminderId.toInt(), intent, flags)?.let { scheduler.cancel(it) }
        }
    }
}
