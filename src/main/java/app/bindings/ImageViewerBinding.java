/*
 * Inflates the image_viewer layout without a parent and looks up its toolbar and RecyclerView
 * once, so screens read these fields instead of calling findViewById again.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.omgodse.soltadex.R;

/**
 * The views of layout image_viewer: a toolbar over the images.
 */
public final class ImageViewerBinding
{
    public final View root;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    
    private ImageViewerBinding(final View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.Toolbar);
        this.recyclerView = root.findViewById(R.id.RecyclerView);
    }
    
    /**
     * The root is not attached to anything; the caller passes binding.root to setContentView.
     */
    public static ImageViewerBinding inflate(final LayoutInflater inflater) {
        return new ImageViewerBinding(inflater.inflate(R.layout.image_viewer, null, false));
    }
}
