/*
 * Shows an audio attachment's name in a toolbar that fills the screen. Its one menu action asks
 * the system for a new audio/mp4 document named after the audio. The picked location comes back in
 * onActivityResult and is handed to saveAttachmentsToDevice on a main-thread scope, which
 * onDestroy cancels.
 */
package com.omgodse.soltadex.activities

import app.dispatch.HandlerDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.model.Audio
import app.soltadex.actions.saveAttachmentsToDevice
import com.bumptech.glide.e_2
import com.google.android.material.appbar.MaterialToolbar
import com.omgodse.soltadex.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows a recorded audio ("SelectedAudio"); its toolbar saves it to a file the user picks.
 */
class PlayAudio : Activity() {
    lateinit var audio: Audio
    private val scope = HandlerDispatcher.mainScope()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException at once when the intent lacks the extra,
        // rather than failing later when audio is first used.
        audio = requireNotNull(intent.getParcelableExtra(SELECTED_AUDIO))
        val toolbar = MaterialToolbar(this)
        toolbar.id = R.id.Toolbar
        toolbar.title = audio.name
        setContentView(toolbar)
        e_2.b(toolbar.menu, R.string.save_to_device, R.drawable.save) {
            val create = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("audio/mp4").putExtra(Intent.EXTRA_TITLE, audio.name)
            startActivityForResult(create, 0)
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled picker returns a non-OK result or no uri, and then nothing is saved.
        if (resultCode == RESULT_OK && uri != null) {
            scope.launch { saveAttachmentsToDevice(this@PlayAudio, uri) }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val SELECTED_AUDIO = "SelectedAudio"
    }
}
