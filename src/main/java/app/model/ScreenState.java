/*
 * Immutable snapshot of one note: identity, type, folder, color, title, pin flag, timestamp,
 * labels, body text with spans, list items, images, audios and an optional reminder. It implements
 * Entry, and equals, hashCode and toString all cover every field in the same order, so two
 * snapshots with the same content compare equal.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenState implements Entry
{
    public final List audios;
    public final String body;
    public final Color color;
    public final Folder folder;
    public final long id;
    public final List images;
    public final ArrayList items;
    public final List labels;
    public final boolean pinned;
    public final Reminder reminder;
    public final List spans;
    public final String title;
    public final long timestamp;
    public final NoteType type;
    
    /**
     * Only type, folder, color, title, body and spans are checked for null here. labels, items,
     * images and audios must also be non-null, because equals and hashCode call methods on them
     * directly; reminder may be null.
     */
    public ScreenState(final long id, final NoteType type, final Folder folder, final Color color, final String title, final boolean pinned, final long timestamp, final List<String> labels, final String body, final ArrayList spans, final ArrayList items, final List images, final List audios, final Reminder reminder) {
        type.getClass();
        folder.getClass();
        color.getClass();
        title.getClass();
        body.getClass();
        spans.getClass();
        this.id = id;
        this.type = type;
        this.folder = folder;
        this.color = color;
        this.title = title;
        this.pinned = pinned;
        this.timestamp = timestamp;
        this.labels = labels;
        this.body = body;
        this.spans = spans;
        this.items = items;
        this.images = images;
        this.audios = audios;
        this.reminder = reminder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Enum fields are compared by identity, and lists by their own equals. areEqual makes two
        // null reminders count as equal.
        return this == o || (o instanceof ScreenState && this.id == ((ScreenState)o).id && this.type == ((ScreenState)o).type && this.folder == ((ScreenState)o).folder && this.color == ((ScreenState)o).color && Intrinsics.areEqual(this.title, ((ScreenState)o).title) && this.pinned == ((ScreenState)o).pinned && this.timestamp == ((ScreenState)o).timestamp && this.labels.equals(((ScreenState)o).labels) && Intrinsics.areEqual(this.body, ((ScreenState)o).body) && Intrinsics.areEqual(this.spans, ((ScreenState)o).spans) && this.items.equals(((ScreenState)o).items) && this.images.equals(((ScreenState)o).images) && this.audios.equals(((ScreenState)o).audios) && Intrinsics.areEqual(this.reminder, ((ScreenState)o).reminder));
    }
    
    @Override
    public final int hashCode() {
        // The hash follows h = 31*h + field over id, type, folder, color, title, pinned,
        // timestamp, labels, body, spans, items, images, audios and reminder. For example, if id
        // were 1 and every other field contributed 0, the result would be 31^13, since id is
        // multiplied by 31 once for each of the 13 later fields.
        final long id = this.id;
        final int hashCode = this.type.hashCode();
        final int n = (int)(id ^ id >>> 32) * 31 + hashCode;
        final int n2 = this.folder.hashCode() + n * 31;
        final int n3 = (this.color.hashCode() + n2 * 31) * 31;
        int n4;
        // 1231 and 1237 match Boolean.hashCode for true and false.
        if (this.pinned) {
            n4 = 1231;
        }
        else {
            n4 = 1237;
        }
        final long timestamp = this.timestamp;
        final int hashCode2 = this.labels.hashCode();
        // Adds title, pinned, timestamp, labels and body in that order. The timestamp is folded
        // from 64 to 32 bits by XORing its two halves.
        final int n5 = this.body.hashCode() + (hashCode2 + (((this.title.hashCode() + n3) * 31 + n4) * 31 + (int)(timestamp ^ timestamp >>> 32)) * 31) * 31;
        final int hashCode3 = this.spans.hashCode();
        final int n6 = (hashCode3 + n5 * 31) * 31;
        final int hashCode4 = this.items.hashCode();
        final int n7 = (hashCode4 + n6) * 31;
        final int hashCode5 = this.images.hashCode();
        final int n8 = (hashCode5 + n7) * 31;
        final int hashCode6 = this.audios.hashCode();
        final int n9 = (hashCode6 + n8) * 31;
        final Reminder reminder = this.reminder;
        int hashCode7;
        // A null reminder contributes 0, which is consistent with equals treating two null
        // reminders as equal.
        if (reminder == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = reminder.hashCode();
        }
        return n9 + hashCode7;
    }
    
    @Override
    public final String toString() {
        // The printed form starts with "BaseNote(" and lists every field in
        // declaration-constructor order.
        final StringBuilder sb = new StringBuilder("BaseNote(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", folder=");
        sb.append(this.folder);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", pinned=");
        sb.append(this.pinned);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", labels=");
        sb.append(this.labels);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", spans=");
        sb.append(this.spans);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(", audios=");
        sb.append(this.audios);
        sb.append(", reminder=");
        sb.append(this.reminder);
        sb.append(")");
        return sb.toString();
    }
}
