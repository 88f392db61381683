package app.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Runs an update or delete statement with each id bound to its placeholder, in order; returns the
 * number of rows changed.
 */
public final class BindIdsQuery implements Function1<SQLiteDatabase, Object>
{
    private final String sql;
    private final long[] ids;
    private final int kind;
    
    public BindIdsQuery(final String sql, final long[] ids, final int kind) {
        this.sql = sql;
        this.ids = ids;
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(final SQLiteDatabase db) {
        // The statement is closed after it runs, even when binding throws.
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < ids.length; i++) {
                // Placeholders are numbered from 1, so ids[0] binds to the first ?. The sql must
                // have exactly ids.length placeholders.
                statement.bindLong(i + 1, ids[i]);
            }
            // The changed-row count is returned boxed as an Integer.
            return statement.executeUpdateDelete();
        }
    }
}
