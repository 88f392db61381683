/*
 * Supplies the RemoteViews rows of a collection widget that shows one stored note, looked up by
 * noteId. onDataSetChanged() loads the note from the database into data; getCount() and
 * getViewAt() then read that snapshot, so before the first load the count is 0 and getViewAt()
 * throws IllegalStateException. A note whose type ordinal is 0 becomes a single row; ordinal 1
 * becomes a header row followed by one row per item. From API 31 item rows carry their own
 * check-box state and checked-change response; older versions draw a check-box drawable and open
 * the list on click.
 */
package app.widget;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.NonNull;

import com.omgodse.soltadex.R;
import com.omgodse.soltadex.room.SoltadexDatabase;

import java.text.DateFormat;

import app.model.NoteItem;
import app.model.ScreenState;

public final class NoteWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Application application;
    public final long noteId;

    /**
     * Null until onDataSetChanged() first runs; replaced wholesale on each later call.
     */
    public ScreenState data;
    public final SoltadexDatabase database;

    public NoteWidgetFactory(Application app, long noteId) {
        application = app;
        this.noteId = noteId;

        // The database is obtained once here and reused for every reload.
        database = SoltadexDatabase.Companion.getDatabase(app);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // If the DAO returns null, getCount() reports 0 and getViewAt() throws.
        data = database.getNoteDao().get(noteId);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the platform show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        if (data != null) {
            var title = data.title;
            var date = data.timestamp;

            // Any ordinal other than 0 or 1 falls through to NoWhenBranchMatchedException.
            switch (data.type.ordinal()) {
                case 0:
                    return getNoteViewAt(position, title, date);
                case 1:
                    return getListViewAt(position, title, date);
            }

            throw new NoWhenBranchMatchedException();
        }

        // Reached only when data was never loaded; throwIllegalState throws, so the return below
        // never executes.
        Intrinsics.throwIllegalState("Required value was null.");
        return null;
    }

    @NonNull
    private RemoteViews getNoteViewAt(int position, String title, long modifiedDate) {
        var views = new RemoteViews(application.getPackageName(), R.layout.widget_note);
        var body = data.body;

        // An empty title hides the Title view with GONE, so it takes no space.
        if (title.length() > 0) {
            views.setTextViewText(R.id.Title, title);
            views.setViewVisibility(R.id.Title, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.Title, View.GONE);
        }

        // Formats the timestamp in the default locale's FULL date style, with no time of day.
        var dateFormatted = DateFormat.getDateInstance(DateFormat.FULL).format(modifiedDate);
        views.setTextViewText(R.id.Date, dateFormatted);

        if (body.length() > 0) {
            views.setTextViewText(R.id.Note, body);
            views.setViewVisibility(R.id.Note, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.Note, View.GONE);
        }

        // Clicks anywhere on the LinearLayout send this fill-in intent, which the widget's pending
        // intent template completes.
        Intent fillInIntent = new Intent("com.example.soltadex.ACTION_OPEN_NOTE");
        views.setOnClickFillInIntent(R.id.LinearLayout, fillInIntent);

        return views;
    }

    @NonNull
    private RemoteViews getListViewAt(int position, String title, long modifiedDate) {
        // Position 0 is the header and position n maps to item n - 1; for example, 3 items give
        // getCount() 4, and position 2 shows item 1.
        if (position > 0) {
            int adaptedPosition = position - 1;

            var views = new RemoteViews(application.getPackageName(), R.layout.widget_list_item);

            final NoteItem item = (NoteItem) data.items.get(adaptedPosition);

            views.setTextViewText(R.id.CheckBox, item.body);

            // From API 31 the check box toggles in place and reports its adapted position in the
            // extra; earlier versions fall back to drawables and an open-list click.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ApiHelper.setCompoundButtonChecked(views, item.checked);

                Intent fillInIntent = new Intent("com.example.soltadex.ACTION_CHECKED_CHANGED");
                fillInIntent.putExtra("com.example.soltadex.EXTRA_POSITION", adaptedPosition);

                RemoteViews.RemoteResponse response = RemoteViews.RemoteResponse.fromFillInIntent(fillInIntent);
                ApiHelper.setCheckedChangeResponse(views, response);
            } else {
                Intent fillInIntent = new Intent("com.example.soltadex.ACTION_OPEN_LIST");

                if (item.checked) {
                    // The start-edge drawable shows the checked state.
                    views.setTextViewCompoundDrawablesRelative(R.id.CheckBox, R.drawable.checkbox_fill, 0, 0, 0);
                } else {
                    views.setTextViewCompoundDrawablesRelative(R.id.CheckBox, R.drawable.checkbox_outline, 0, 0, 0);
                }

                views.setOnClickFillInIntent(R.id.CheckBox, fillInIntent);
            }

            return views;
        } else {
            var views = new RemoteViews(application.getPackageName(), R.layout.widget_list_header);

            if (title.length() > 0) {
                views.setTextViewText(R.id.Title, title);
                views.setViewVisibility(R.id.Title, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.Title, View.GONE);
            }

            var dateFormatted = DateFormat.getDateInstance(DateFormat.FULL).format(modifiedDate);
            views.setTextViewText(R.id.Date, dateFormatted);

            Intent fillInIntent = new Intent("com.example.soltadex.ACTION_OPEN_LIST");
            views.setOnClickFillInIntent(R.id.LinearLayout, fillInIntent);

            return views;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts are used: note, list header and list item.
        return 3;
    }

    @Override
    public int getCount() {
        if (data != null) {
            switch (data.type.ordinal()) {
                case 0:
                    return 1;
                case 1:
                    // One header row plus one row per item.
                    return 1 + data.items.size();
            }

            throw new NoWhenBranchMatchedException();
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Every position returns the same id 1, which hasStableIds() returning false leaves the
        // platform not relying on.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onDestroy() {
    }

}
