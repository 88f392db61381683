/*
 * Runs one ViewImage toolbar action on the image in view, taken as the first visible position of
 * the LinearLayoutManager. Sharing sends the file Uri through a chooser. Saving stores the image
 * in activity.currentImage and starts a create-document request with code 0. Deleting records the
 * image, drops it from the adapter and resets the activity result.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageAdapter
import com.omgodse.soltadex.activities.ViewImage
import java.io.File

/**
 * A ViewImage toolbar item acting on the image shown: 0 shares it, 1 saves it to a file the user
 * picks, 2 deletes it from the note (the editor is told through the activity's result).
 */
class ImageMenuAction(
    val manager: LinearLayoutManager,
    val adapter: ImageAdapter,
    val activity: ViewImage,
    val action: Int
) : MenuItem.OnMenuItemClickListener {

    /**
     * The three-argument form builds the delete action, 2.
     */
    constructor(manager: LinearLayoutManager, activity: ViewImage, adapter: ImageAdapter) : this(manager, adapter, activity, 2)

    @Suppress("DEPRECATION")
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val position = manager.findFirstVisibleItemPosition()
        // With no visible item, nothing is done and false is returned.
        if (position == RecyclerView.NO_POSITION) return false
        val image = adapter.images[position]
        when (action) {
            0 -> {
                val send = Intent(Intent.ACTION_SEND).setType(image.mimeType)
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(adapter.directory, image.name)))
                activity.startActivity(Intent.createChooser(send, null))
            }
            1 -> {
                activity.currentImage = image
                val create = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(image.mimeType).putExtra(Intent.EXTRA_TITLE, image.name)
                activity.startActivityForResult(create, 0)
            }
            else -> {
                activity.deletedImages.add(image)
                adapter.images.removeAt(position)
                adapter.notifyItemRemoved(position)
                // The result is reset on every delete and holds the full list, so the editor
                // receives every deletion even after several.
                activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(ViewImage.DELETED_IMAGES, activity.deletedImages))
            }
        }
        return true
    }
}
