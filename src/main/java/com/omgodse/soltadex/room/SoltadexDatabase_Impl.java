/*
 * Supplies the concrete database that getDatabase builds. Each of its three DAO getters returns
 * the value of its own lazy holder. Each holder gets this database and its own index, 0, 1 or 2.
 * Kotlin's lazy makes the value on the first getValue and returns that same value afterwards.
 */
package com.omgodse.soltadex.room;

import android.content.Context;

import app.dao.BaseNoteDao;
import app.dao.LabelDao;
import app.dao.NoteDao;
import app.model.DaoProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The database with its DAOs, each made once by a DaoProvider on first use.
 */
public final class SoltadexDatabase_Impl extends SoltadexDatabase
{
    private final Lazy baseNoteDao = LazyKt.lazy(new DaoProvider(this, 0));
    private final Lazy labelDao = LazyKt.lazy(new DaoProvider(this, 1));
    private final Lazy noteDao = LazyKt.lazy(new DaoProvider(this, 2));
    
    public SoltadexDatabase_Impl(final Context app) {
        super(app);
    }
    
    @Override
    public final BaseNoteDao getBaseNoteDao() {
        return (BaseNoteDao)this.baseNoteDao.getValue();
    }
    
    /**
     * Not declared in the base class, so callers need this concrete type to reach it.
     */
    public final LabelDao getLabelDao() {
        return (LabelDao)this.labelDao.getValue();
    }
    
    @Override
    public final NoteDao getNoteDao() {
        return (NoteDao)this.noteDao.getValue();
    }
}
