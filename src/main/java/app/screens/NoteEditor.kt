package app.screens

import app.dispatch.HandlerDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.bindings.NoteEditorBinding
import app.model.Image
import com.bumptech.glide.e_2
import com.omgodse.soltadex.R
import com.omgodse.soltadex.activities.PlayAudio
import app.soltadex.actions.Checks
import app.soltadex.actions.removeImagesFromNote
import app.soltadex.actions.startSharedNote
import com.omgodse.soltadex.activities.ViewImage
import com.omgodse.soltadex.widget.WidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Edits a note's title and body. Opened on a stored note ("SelectedBaseNote"), or on a new note,
 * which may be filled from text shared by another app.
 */
class NoteEditor : Activity() {
    lateinit var model: Checks
    lateinit var binding: NoteEditorBinding
    /**
     * Coroutines here run on the main looper and are cancelled in onDestroy.
     */
    private val scope = HandlerDispatcher.mainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = Checks(application)
        binding = NoteEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // savedInstanceState is passed on; after recreation it holds the id written in
        // onSaveInstanceState.
        scope.launch { startSharedNote(this@NoteEditor, savedInstanceState) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated screen keeps editing the same note; it is 0 while the note has no
        // id.
        outState.putLong("id", model.id)
    }

    /** Images deleted in ViewImage are removed from the note. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // data is null when ViewImage closed without setting a result.
        val images = data?.getParcelableArrayListExtra<Image>(ViewImage.DELETED_IMAGES)
        if (resultCode == RESULT_OK && images != null) {
            // Launched in the screen's scope, so the removal is cancelled if the screen is
            // destroyed first.
            scope.launch { removeImagesFromNote(model, images) }
        }
    }

    /** Saves the note off the main thread, then refreshes its widgets; an empty new note is not kept. */
    override fun onStop() {
        super.onStop()
        // All three must hold: a stored note whose text was cleared is still saved.
        if (model.id == 0L && model.title.isEmpty() && model.body.isEmpty()) return
        // Not the screen's scope: the save must finish even after onDestroy cancels that scope.
        CoroutineScope(Dispatchers.IO).launch {
            model.save()
            // Runs only after save returns, so the widgets read the saved note.
            WidgetProvider.updateWidgets(application, longArrayOf(model.id))
        }
    }

    /** Opens the note's images (for the images deleted there) and each of its audios. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Shown only when the note has images. onActivityResult does not check the request code,
        // so 0 is not relied on.
        if (model.images.value.isNotEmpty()) e_2.b(menu, R.string.images, 0) {
            startActivityForResult(Intent(this, ViewImage::class.java).putExtra("SelectedBaseNote", model.id), 0)
            true
        }
        // Each menu item's id is the audio's index in the list, all in group 0.
        model.audios.value.forEachIndexed { index, audio ->
            menu.add(0, index, 0, audio.name).setOnMenuItemClickListener {
                startActivity(Intent(this, PlayAudio::class.java).putExtra(PlayAudio.SELECTED_AUDIO, audio))
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Cancels this screen's coroutines. The save started in onStop runs in its own scope and
        // is not cancelled here.
        scope.cancel()
        super.onDestroy()
    }

    /** The title takes one line; its enter key moves to the body. */
    fun initializeViews() {
        binding.enterTitle.setSingleLine()
        binding.enterTitle.imeOptions = EditorInfo.IME_ACTION_NEXT
    }

    fun attachListeners() {
        // The title is copied to a String, but the body is given the Editable itself, not a copy.
        onChange(binding.enterTitle) { model.title = it.toString() }
        onChange(binding.enterBody) { model.body = it }
    }

    fun renderNote() {
        // If the listeners are attached first, setText feeds this same text back into the model.
        binding.enterTitle.setText(model.title)
        binding.enterBody.setText(model.body)
        // Rebuilds the menu, since its image and audio items depend on the loaded note.
        invalidateOptionsMenu()
    }

    private fun onChange(view: EditText, block: (Editable) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            // Runs after each edit with the field's full text.
            override fun afterTextChanged(s: Editable) = block(s)
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
