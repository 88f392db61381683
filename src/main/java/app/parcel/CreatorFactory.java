package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Audio;
import app.model.Image;

/**
 * Parcelable creator shared by the attachment types: kind 12 makes Audio, 13 makes Image. Fields
 * are read in the order each type's writeToParcel writes them.
 */
public final class CreatorFactory implements Parcelable.Creator
{
    public final int kind;
    
    public CreatorFactory(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Only 12 is checked, so any other kind makes an Image, not only 13.
        if (this.kind == 12) {
            // Reads the name, then duration, then timestamp, the argument order BaseNoteDao also
            // uses.
            return new Audio(parcel.readString(), parcel.readLong(), parcel.readLong());
        }
        return new Image(parcel.readString(), parcel.readString());
    }
    
    @Override
    public final Object[] newArray(final int size) {
        if (this.kind == 12) {
            return new Audio[size];
        }
        return new Image[size];
    }
}
