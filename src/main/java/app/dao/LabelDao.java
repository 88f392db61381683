package app.dao;

import com.omgodse.soltadex.room.SoltadexDatabase;

/**
 * The labels' DAO. No label query is called yet.
 */
public final class LabelDao
{
    public final SoltadexDatabase database;
    
    public LabelDao(final SoltadexDatabase database) {
        // Keeps the shared database; nothing is opened here.
        this.database = database;
    }
}
