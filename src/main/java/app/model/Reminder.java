/*
 * Holds a reminder's id and due time as two longs. Equality and hashing use both values, and
 * writeToParcel writes id first, then dateTime.
 */
package app.model;

import android.os.Parcel;

/**
 * A note's reminder, due at dateTime. Its id names the scheduled alarm, so removing the reminder
 * cancels that alarm.
 */
public final class Reminder implements Attachment
{
    public final long id;
    public final long dateTime;
    
    public Reminder(final long id, final long dateTime) {
        this.id = id;
        this.dateTime = dateTime;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Reminder && this.id == ((Reminder)o).id && this.dateTime == ((Reminder)o).dateTime);
    }
    
    @Override
    public final int hashCode() {
        // Folds each long's high word into its low word, as Long.hashCode does, then combines the
        // two results with 31.
        return (int)(this.id ^ this.id >>> 32) * 31 + (int)(this.dateTime ^ this.dateTime >>> 32);
    }
    
    @Override
    public final String toString() {
        return "Reminder(id=" + this.id + ", dateTime=" + this.dateTime + ")";
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // A reader must take the two longs in this same order: id, then dateTime.
        parcel.writeLong(this.id);
        parcel.writeLong(this.dateTime);
    }
}
