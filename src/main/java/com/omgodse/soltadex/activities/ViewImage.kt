/*
 * Shows a note's images in a horizontal RecyclerView and keeps the images deleted during this
 * visit across recreation. onCreate restores deletedImages from the saved state before launching
 * loadNoteImages, so the list is filled when loading starts. onSaveInstanceState writes it back
 * under DELETED_IMAGES. A save location picked by the user arrives in onActivityResult and goes to
 * saveImageToDevice. The coroutines run on a main-thread scope that onDestroy cancels.
 */
package com.omgodse.soltadex.activities

import app.dispatch.HandlerDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindings.ImageViewerBinding
import app.model.Image
import app.soltadex.actions.loadNoteImages
import app.soltadex.actions.saveImageToDevice
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows the images of the note "SelectedBaseNote" side by side; its toolbar shares, saves or
 * deletes the one shown. Images deleted here stay hidden when the screen is recreated.
 */
class ViewImage : Activity() {
    val deletedImages = ArrayList<Image>()
    /** The image being saved to device. */
    var currentImage: Image? = null
    private val scope = HandlerDispatcher.mainScope()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first start savedInstanceState is null, so the list stays empty.
        savedInstanceState?.getParcelableArrayList<Image>(DELETED_IMAGES)?.let { deletedImages.addAll(it) }
        val binding = ImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // HORIZONTAL with reverseLayout false lays the images out left to right in adapter order.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        scope.launch { loadNoteImages(this@ViewImage, binding) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Image is Parcelable, so the whole list fits into the Bundle as it is.
        outState.putParcelableArrayList(DELETED_IMAGES, deletedImages)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (resultCode == RESULT_OK && uri != null) {
            scope.launch { saveImageToDevice(this@ViewImage, uri) }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val DELETED_IMAGES = "DELETED_IMAGES"
    }
}
