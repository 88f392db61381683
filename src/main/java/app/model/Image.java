/*
 * Value object for an image attachment, identified by a name and a MIME type, that can be written
 * to a Parcel and is compared and hashed by both fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;

import kotlin.jvm.internal.Intrinsics;

public final class Image implements Attachment
{
    public static final Parcelable.Creator<Image> CREATOR = new CreatorFactory(13);
    public final String mimeType;
    public String name;
    
    public Image(final String name, final String mimeType) {
        // Both arguments must be non-null; either null throws NullPointerException before any
        // field is set.
        name.getClass();
        mimeType.getClass();
        this.name = name;
        this.mimeType = mimeType;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Image && Intrinsics.areEqual(this.name, ((Image)o).name) && Intrinsics.areEqual(this.mimeType, ((Image)o).mimeType));
    }
    
    @Override
    public final int hashCode() {
        // Computes 31 times the name hash plus the mimeType hash, the usual field-order
        // combination, so images that are equal by equals also hash alike.
        return this.mimeType.hashCode() + this.name.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Image(name=");
        sb.append(this.name);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(")");
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.getClass();
        // CREATOR must read the fields back in this same order: name, then mimeType.
        parcel.writeString(this.name);
        parcel.writeString(this.mimeType);
    }
}
