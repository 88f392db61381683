/*
 * Drives home-screen widgets that each show one note as a list. onUpdate gives each widget a
 * remote adapter served by WidgetService for its stored note id, plus a broadcast template that
 * routes row taps back here. In onReceive, a checked change is passed with its note, position and
 * state to WidgetUpdateCoroutine together with the goAsync result. The open actions start
 * NoteEditor for the note. updateWidgets finds the widgets bound to given notes and sends them an
 * update. noteId reads a widget's note from PREFERENCES, or 0 when none is stored.
 */
package com.omgodse.soltadex.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import com.omgodse.soltadex.R;
import com.omgodse.soltadex.room.SoltadexDatabase;

import java.util.Arrays;

import app.screens.NoteEditor;
import app.widget.WidgetUpdateCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Shows a note on the home screen. Which note each widget shows is kept in the preferences file
 * PREFERENCES, under the widget id.
 */
public class WidgetProvider extends AppWidgetProvider {

    public static final String PREFERENCES = "widgets";
    public static final String EXTRA_NOTE_ID = "com.omgodse.soltadex.EXTRA_NOTE_ID";

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        for (int id : ids) {
            // A widget with no stored note reads 0 here, and its adapter then asks for note 0.
            long noteId = noteId(context, id);
            Intent adapter = new Intent(context, WidgetService.class).putExtra(EXTRA_NOTE_ID, noteId);
            // The data makes each note's adapter intent distinct, so the host keeps one factory per note.
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
            // Row clicks fill this template in with their own extras. FLAG_MUTABLE lets the host
            // add them, and FLAG_UPDATE_CURRENT replaces the stored note id on an existing
            // PendingIntent.
            Intent template = new Intent(context, WidgetProvider.class).putExtra(EXTRA_NOTE_ID, noteId);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setRemoteAdapter(R.id.ListView, adapter);
            // The widget id serves as the request code. That gives each widget its own
            // PendingIntent, since extras alone do not make intents differ when they are matched.
            views.setPendingIntentTemplate(R.id.ListView, PendingIntent.getBroadcast(context, id, template, flags));
            manager.updateAppWidget(id, views);
            // Tells the host to query the factory again, so a widget already showing rows picks up
            // the note's current content.
            manager.notifyAppWidgetViewDataChanged(id, R.id.ListView);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns standard widget broadcasts such as ACTION_APPWIDGET_UPDATE into
        // calls to onUpdate, and it runs for every intent.
        super.onReceive(context, intent);
        if ("com.example.soltadex.ACTION_CHECKED_CHANGED".equals(intent.getAction())) {
            long noteId = intent.getLongExtra(EXTRA_NOTE_ID, 0);
            int position = intent.getIntExtra("com.example.soltadex.EXTRA_POSITION", 0);
            boolean checked = intent.getBooleanExtra(RemoteViews.EXTRA_CHECKED, false);
            SoltadexDatabase database = SoltadexDatabase.getDatabase((Application) context.getApplicationContext());
            // goAsync keeps the broadcast pending after onReceive returns, and its PendingResult
            // is handed to the coroutine.
            WidgetUpdateCoroutine update = new WidgetUpdateCoroutine(database, noteId, position, checked, this, context, goAsync(), null, 1);
            // GlobalScope ties the job to no lifecycle, since the receiver object is done as soon
            // as onReceive returns.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, update);
        } else if ("com.example.soltadex.ACTION_OPEN_NOTE".equals(intent.getAction()) || "com.example.soltadex.ACTION_OPEN_LIST".equals(intent.getAction())) {
            Intent open = new Intent(context, NoteEditor.class).putExtra("SelectedBaseNote", intent.getLongExtra(EXTRA_NOTE_ID, 0));
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no task to start
            // an activity in.
            context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Updates the widgets that show any of these notes.
     */
    public static void updateWidgets(Context context, long[] noteIds) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        // Matching ids are packed to the front of the same array. For widgets 4, 7 and 9, where
        // only 7 shows a listed note, the array becomes 7, 7, 9 with count 1, and copyOf sends
        // just 7. A write never passes the index being read.
        int count = 0;
        for (int id : ids) {
            for (long noteId : noteIds) {
                if (noteId(context, id) == noteId) {
                    ids[count++] = id;
                    // Stops at the first matching note, so each widget id is added once.
                    break;
                }
            }
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, WidgetProvider.class);
        // The explicit component makes this update reach onUpdate with only those ids. With no
        // match, the array is empty.
        context.sendBroadcast(intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, Arrays.copyOf(ids, count)));
    }

    private static long noteId(Context context, int widgetId) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Keys are widget ids as strings, written by MainActivity when a widget is configured.
        return preferences.getLong(String.valueOf(widgetId), 0);
    }
}
