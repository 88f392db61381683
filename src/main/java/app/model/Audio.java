/*
 * Value object for an audio attachment with a name, a duration and a timestamp. It is written to a
 * Parcel in a fixed field order, and it compares and hashes by all three fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;

import kotlin.jvm.internal.Intrinsics;

public final class Audio implements Attachment
{
    /**
     * Rebuilds instances from a Parcel, so its reads must follow the write order in writeToParcel:
     * name, duration, timestamp.
     */
    public static final Parcelable.Creator<Audio> CREATOR = new CreatorFactory(12);
    public final long duration;
    /**
     * The only field that is not final, so the name can change after construction and alter the
     * hash of an instance already placed in a hash set.
     */
    public String name;
    public final long timestamp;
    
    public Audio(final String name, final long duration, final long timestamp) {
        // Throws NullPointerException for a null name, so name is non-null unless it is reassigned
        // later.
        name.getClass();
        this.name = name;
        this.duration = duration;
        this.timestamp = timestamp;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Audio && Intrinsics.areEqual(this.name, ((Audio)o).name) && this.duration == ((Audio)o).duration && this.timestamp == ((Audio)o).timestamp);
    }
    
    @Override
    public final int hashCode() {
        // Folds each long to an int by XORing its high and low 32 bits, then combines name,
        // duration and timestamp as h = 31*h + field, matching the fields equals compares.
        return (((this.name.hashCode() * 31 + (int)(this.duration ^ this.duration >>> 32)) * 31) + (int)(this.timestamp ^ this.timestamp >>> 32));
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Audio(name=");
        sb.append(this.name);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(")");
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.getClass();
        // Write order is a contract with CREATOR; reordering these calls breaks reading parcels
        // back.
        parcel.writeString(this.name);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.timestamp);
    }
}
