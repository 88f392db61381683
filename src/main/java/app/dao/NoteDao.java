/*
 * Adds whole-table reads to BaseNoteDao. getAll maps every row through the inherited query.
 * getAllImages and getAllAudios return each row's raw JSON text for that one column, without
 * parsing it.
 */
package app.dao;

import android.database.Cursor;

import com.omgodse.soltadex.room.SoltadexDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.ScreenState;

/**
 * The note list's DAO: every note, and the JSON lists of every note's images and audios.
 */
public final class NoteDao extends BaseNoteDao
{
    public NoteDao(final SoltadexDatabase database) {
        super(database);
    }
    
    public final List<ScreenState> getAll() {
        return query("SELECT * FROM BaseNote");
    }
    
    public final List<String> getAllImages() {
        return column("SELECT images FROM BaseNote");
    }
    
    public final List<String> getAllAudios() {
        return column("SELECT audios FROM BaseNote");
    }
    
    /**
     * Reads column 0 of each row as a string. A NULL value gives null, and rows come in whatever
     * order the database returns them.
     */
    private List<String> column(final String sql) {
        final ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
