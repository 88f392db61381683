/*
 * Marks attachment types that travel through a Parcel; Audio and Image implement it.
 */
package app.model;

import android.os.Parcelable;

public interface Attachment extends Parcelable {}
