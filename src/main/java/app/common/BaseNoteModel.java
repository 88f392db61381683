package app.common;

import android.app.Application;

import com.omgodse.soltadex.room.SoltadexDatabase;

import app.dao.BaseNoteDao;

/**
 * The notes list's model: the DAO its actions run on.
 */
public class BaseNoteModel
{
    public final Application app;
    public final BaseNoteDao dao;
    
    public BaseNoteModel(final Application app) {
        this.app = app;
        // The DAO is obtained once, at construction, and every action of this model uses it.
        this.dao = SoltadexDatabase.getDatabase(app).getBaseNoteDao();
    }
}
