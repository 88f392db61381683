/*
 * Creates a new DAO over one shared database each time it is invoked, picking the DAO class from
 * kind.
 */
package app.model;

import com.omgodse.soltadex.room.SoltadexDatabase_Impl;

import kotlin.jvm.functions.Function0;

import app.dao.BaseNoteDao;
import app.dao.LabelDao;
import app.dao.NoteDao;

public final class DaoProvider implements Function0
{
    // Selects which DAO this provider creates.
    public final int kind;
    public final SoltadexDatabase_Impl database;
    
    public DaoProvider(final SoltadexDatabase_Impl database, final int kind) {
        this.kind = kind;
        this.database = database;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        // kind 0 yields BaseNoteDao and 1 yields LabelDao; any other value, such as 2 or -1, falls
        // through to NoteDao.
        if (kind != 0) {
            if (kind != 1) {
                return new NoteDao(this.database);
            }
            return new LabelDao(this.database);
        }
        else {
            return new BaseNoteDao(this.database);
        }
    }
}
