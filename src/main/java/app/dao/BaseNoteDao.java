/*
 * Maps notes between ScreenState and BaseNote rows. insert flattens a note into ContentValues:
 * enums become their names, lists become JSON array text and the reminder becomes "id:dateTime".
 * query runs SQL and rebuilds each row through read, which reverses each of those encodings. The
 * static JSON helpers are also used by the checklist update, so both write paths store the same
 * text.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.omgodse.soltadex.room.SoltadexDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.Audio;
import app.model.Color;
import app.model.Folder;
import app.model.Image;
import app.model.NoteItem;
import app.model.NoteType;
import app.model.Reminder;
import app.model.ScreenState;

/**
 * Reads and saves notes in the BaseNote table. Lists are stored as JSON text.
 */
public class BaseNoteDao
{
    public final SoltadexDatabase database;
    
    public BaseNoteDao(final SoltadexDatabase database) {
        this.database = database;
    }
    
    /**
     * Returns the note with this id, or null when there is none.
     */
    public final ScreenState get(final long id) {
        // The id is bound as text because rawQuery takes only string arguments.
        final List<ScreenState> notes = query("SELECT * FROM BaseNote WHERE id = ?", String.valueOf(id));
        return notes.isEmpty() ? null : notes.get(0);
    }
    
    /**
     * Saves the note under its id, replacing a stored one; id 0 gets a new id, which is returned.
     */
    public final long insert(final ScreenState note) {
        // Leaving id out when it is 0 lets the database pick the row id, which
        // insertWithOnConflict returns, or -1 on failure. A nonzero id with CONFLICT_REPLACE
        // overwrites the stored note.
        final ContentValues values = new ContentValues();
        if (note.id != 0) {
            values.put("id", note.id);
        }
        // Enums are stored by name so that read can rebuild them with valueOf. Renaming a constant
        // makes older rows throw there.
        values.put("type", note.type.name());
        values.put("folder", note.folder.name());
        values.put("color", note.color.name());
        values.put("title", note.title);
        // read treats any nonzero value as pinned.
        values.put("pinned", note.pinned);
        values.put("timestamp", note.timestamp);
        values.put("labels", new JSONArray(note.labels).toString());
        values.put("body", note.body);
        values.put("spans", new JSONArray(note.spans).toString());
        values.put("items", itemsJson(note.items));
        values.put("images", imagesJson(note.images));
        values.put("audios", audiosJson(note.audios));
        // With no reminder the column stays unset, and read takes that as null. Example: id 3 due
        // at 1700 is stored as "3:1700".
        if (note.reminder != null) {
            values.put("reminder", note.reminder.id + ":" + note.reminder.dateTime);
        }
        return database.getWritableDatabase().insertWithOnConflict("BaseNote", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
    
    /**
     * Runs the SQL with positional string arguments and converts every row, and the cursor is
     * closed on every path. Stored JSON that won't parse surfaces as IllegalStateException, so
     * callers need not handle JSONException.
     */
    protected final List<ScreenState> query(final String sql, final String... args) {
        final ArrayList<ScreenState> notes = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                notes.add(read(cursor));
            }
        }
        catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
        return notes;
    }
    
    /**
     * Text in any list column that is not a JSON array throws JSONException.
     */
    private static ScreenState read(final Cursor cursor) throws JSONException {
        final ArrayList<String> labels = new ArrayList<>();
        final JSONArray labelArray = new JSONArray(text(cursor, "labels"));
        for (int i = 0; i < labelArray.length(); i++) {
            labels.add(labelArray.getString(i));
        }
        final ArrayList<Object> spans = new ArrayList<>();
        final JSONArray spanArray = new JSONArray(text(cursor, "spans"));
        for (int i = 0; i < spanArray.length(); i++) {
            spans.add(spanArray.get(i));
        }
        final ArrayList<NoteItem> items = new ArrayList<>();
        final JSONArray itemArray = new JSONArray(text(cursor, "items"));
        for (int i = 0; i < itemArray.length(); i++) {
            // Each item needs both the body and checked keys; if either is missing, it throws.
            final NoteItem item = new NoteItem();
            item.body = itemArray.getJSONObject(i).getString("body");
            item.checked = itemArray.getJSONObject(i).getBoolean("checked");
            items.add(item);
        }
        final ArrayList<Image> images = new ArrayList<>();
        final JSONArray imageArray = new JSONArray(text(cursor, "images"));
        for (int i = 0; i < imageArray.length(); i++) {
            images.add(new Image(imageArray.getJSONObject(i).getString("name"), imageArray.getJSONObject(i).getString("mimeType")));
        }
        final ArrayList<Audio> audios = new ArrayList<>();
        final JSONArray audioArray = new JSONArray(text(cursor, "audios"));
        for (int i = 0; i < audioArray.length(); i++) {
            final JSONObject audio = audioArray.getJSONObject(i);
            audios.add(new Audio(audio.getString("name"), audio.getLong("duration"), audio.getLong("timestamp")));
        }
        final String reminderText = text(cursor, "reminder");
        Reminder reminder = null;
        if (reminderText != null) {
            // "3:1700" splits into "3" and "1700", which are parsed as id and dateTime.
            final String[] parts = reminderText.split(":");
            reminder = new Reminder(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
        }
        // Columns are found by name, so their order in the table doesn't matter. A missing column
        // throws IllegalArgumentException.
        return new ScreenState(cursor.getLong(cursor.getColumnIndexOrThrow("id")), NoteType.valueOf(text(cursor, "type")), Folder.valueOf(text(cursor, "folder")), Color.valueOf(text(cursor, "color")), text(cursor, "title"), cursor.getInt(cursor.getColumnIndexOrThrow("pinned")) != 0, cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")), labels, text(cursor, "body"), spans, items, images, audios, reminder);
    }
    
    private static String text(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
    
    /**
     * Casts each element of the raw List to NoteItem, so any other element type throws
     * ClassCastException. An empty list gives "[]".
     */
    public static String itemsJson(final List items) {
        final JSONArray array = new JSONArray();
        for (final Object o : items) {
            // Map.of rejects null, so an item with a null body throws NullPointerException.
            array.put(new JSONObject(Map.of("body", ((NoteItem)o).body, "checked", ((NoteItem)o).checked)));
        }
        return array.toString();
    }
    
    public static String imagesJson(final List images) {
        final JSONArray array = new JSONArray();
        for (final Object o : images) {
            array.put(new JSONObject(Map.of("name", ((Image)o).name, "mimeType", ((Image)o).mimeType)));
        }
        return array.toString();
    }
    
    public static String audiosJson(final List audios) {
        final JSONArray array = new JSONArray();
        for (final Object o : audios) {
            final Audio audio = (Audio)o;
            array.put(new JSONObject(Map.of("name", audio.name, "duration", audio.duration, "timestamp", audio.timestamp)));
        }
        return array.toString();
    }
}
