/*
 * Runs the notes list. onCreate builds a ListView and the NoteModel, and onResume reloads the
 * notes on a main-thread scope each time the screen returns. The loaded list is kept in notes,
 * whose positions match the adapter's rows, so the click handlers map a row straight to a note id.
 * A long press deletes through deleteNotesByIds and reloads when runAndReport's callback gets
 * true. Menu picks start a zip document chooser, and its result goes to NoteModel for export or
 * import. When launched with the widget configure action, open stores the chosen note for that
 * widget instead of opening the editor.
 */
package com.omgodse.soltadex

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.ArrayAdapter
import android.widget.ListView
import app.common.BaseNoteModel
import app.dispatch.HandlerDispatcher
import app.model.NoteOption
import app.model.ScreenState
import app.screens.NoteEditor
import app.soltadex.actions.deleteNotesByIds
import app.soltadex.actions.runAndReport
import app.viewmodel.NoteModel
import backup.loadNotes
import com.bumptech.glide.e_2
import com.omgodse.soltadex.widget.WidgetProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The notes screen, the app's start: lists the notes by title, pinned first, then newest; a tap
 * opens one, a long press deletes it; its menu adds a note and exports or imports a backup.
 * Started to configure a widget, the tapped note becomes the one that widget shows.
 */
class MainActivity : Activity() {
    /**
     * Replaced as a whole in load right before the adapter is set from it, so row positions index
     * into it.
     */
    var notes = emptyList<ScreenState>()
    private lateinit var model: NoteModel
    private lateinit var list: ListView
    private val scope = HandlerDispatcher.mainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = NoteModel(application)
        list = ListView(this)
        list.id = R.id.ListView
        setContentView(list)
        list.setOnItemClickListener { _, _, position, _ -> open(notes[position].id) }
        list.setOnItemLongClickListener { _, _, position, _ ->
            val ids = longArrayOf(notes[position].id)
            // The id is read before launching, so a reload while deleting cannot change which note
            // goes. load runs only when the callback receives true.
            scope.launch { runAndReport({ if (it) load() }) { deleteNotesByIds(ids, BaseNoteModel(application)) } }
            // Returning true consumes the long press, so no item click follows it.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    @Suppress("UNCHECKED_CAST")
    private fun load() {
        scope.launch {
            // loadNotes returns a block, called here with this coroutine's scope. Its result is
            // cast to the note list ordered by the two options.
            notes = loadNotes(model.database, NoteOption.PINNED, NoteOption.TIMESTAMP)(this) as List<ScreenState>
            list.adapter = ArrayAdapter(this@MainActivity, android.R.layout.simple_list_item_1, notes.map { it.title })
        }
    }

    private fun open(id: Long) {
        // Without the configure action, a tap just opens the editor with the note id under
        // SelectedBaseNote.
        if (intent.action != AppWidgetManager.ACTION_APPWIDGET_CONFIGURE) {
            startActivity(Intent(this, NoteEditor::class.java).putExtra("SelectedBaseNote", id))
            return
        }
        // INVALID_APPWIDGET_ID is used only when the launching intent lacks the extra, and the
        // note is then stored under that key.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // commit writes synchronously, so the entry is in place before updateWidgets reads the
        // preferences to find the widgets showing this note.
        getSharedPreferences(WidgetProvider.PREFERENCES, MODE_PRIVATE).edit().putLong(widgetId.toString(), id).commit()
        WidgetProvider.updateWidgets(this, longArrayOf(id))
        // The widget host expects RESULT_OK with the widget id back. finish then returns to it.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        e_2.b(menu, R.string.new_note, 0) { startActivity(Intent(this, NoteEditor::class.java)); true }
        e_2.b(menu, R.string.export_backup, 0) { pick(Intent.ACTION_CREATE_DOCUMENT, 1) }
        e_2.b(menu, R.string.import_backup, 0) { pick(Intent.ACTION_OPEN_DOCUMENT, 2) }
        return super.onCreateOptionsMenu(menu)
    }

    private fun pick(action: String, requestCode: Int): Boolean {
        // Both requests offer only zip documents. The request code tells onActivityResult whether
        // to export (1) or import (2).
        startActivityForResult(Intent(action).addCategory(Intent.CATEGORY_OPENABLE).setType("application/zip"), requestCode)
        return true
    }

    /** A picked uri gets the backup (1) or is imported (2), after which the list reloads. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) return
        // Export needs no reload. An import reloads once its job completes, whether it finished,
        // failed or was cancelled.
        if (requestCode == 1) model.exportBackup(uri) else model.importBackup(uri).invokeOnCompletion { load() }
    }

    override fun onDestroy() {
        // Cancelling stops pending loads and deletions, so they no longer update the views of a
        // destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
}
