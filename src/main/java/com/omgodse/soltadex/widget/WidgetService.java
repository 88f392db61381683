package com.omgodse.soltadex.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.NoteWidgetFactory;

/**
 * Hands the widget host the rows of the note named in the adapter intent.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each adapter intent carries its own note id; 0 if the extra is absent.
        return new NoteWidgetFactory(getApplication(), intent.getLongExtra(WidgetProvider.EXTRA_NOTE_ID, 0));
    }
}
