package app.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

/**
 * A write to one note, run by DBUtil.performSuspending on the notes database. Kind 1 saves the
 * note's checklist items.
 */
public final class DaoCallable implements Function1<SQLiteDatabase, Object> {

    public final List items;
    public final long noteId;
    public final int kind;

    public DaoCallable(List items, long noteId, int kind) {
        this.items = items;
        this.noteId = noteId;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteDatabase db) {
        switch (kind) {
            case 1:
                // Rewrites only the items column; the note's other columns stay as stored. An id
                // with no row changes nothing.
                db.execSQL("UPDATE BaseNote SET items = ? WHERE id = ?", new Object[]{BaseNoteDao.itemsJson(items), noteId});
                return Unit.INSTANCE;
        }
        // Any kind other than 1 throws.
        throw new NoWhenBranchMatchedException();
    }
}
