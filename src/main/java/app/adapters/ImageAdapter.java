/*
 * Binds a note's images to a RecyclerView. Each item is a plain ImageView, fit to center, that
 * shows the bitmap decoded from the image's file name inside directory. The list is copied on
 * construction, so items removed from images change only this adapter.
 */
package app.adapters;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.Image;

/**
 * Shows each image of a note, full size, from its file in the images folder.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final File directory;
    public final ArrayList<Image> images;
    
    public ImageAdapter(final File directory, final List<Image> images) {
        this.directory = directory;
        this.images = new ArrayList<>(images);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(view);
    }
    
    /**
     * The whole file is decoded again on each bind. A file that can't be decoded gives a null
     * bitmap and an empty view.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(new File(directory, images.get(position).name).getPath()));
    }
    
    @Override
    public final int getItemCount() {
        return images.size();
    }
}
