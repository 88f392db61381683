/*
 * Robolectric tests for the home-screen note widget. widget() creates a widget on the shadow
 * AppWidgetManager and opens MainActivity with the configure action; picking a note there must
 * finish with RESULT_OK and the widget id. rows() rebuilds the widget's list from WidgetService's
 * factory so rows can be read and clicked. The tests check text and checklist rows, opening a note
 * by tap, and that ticking a checkbox saves the note and broadcasts an update for that widget,
 * even when the ticked item no longer exists. After each test the shared database is closed and
 * its singleton cleared.
 */
package app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.omgodse.soltadex.*;
import com.omgodse.soltadex.audio.AudioRecordService;
import com.omgodse.soltadex.room.SoltadexDatabase;
import com.omgodse.soltadex.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.DateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import app.dao.NoteDao;
import app.model.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
    private final NoteDao dao = SoltadexDatabase.getDatabase(app).getNoteDao();

    @After
    public void closeDatabase() {
        SoltadexDatabase.INSTANCE.close();
        // Nulling the static field after closing leaves no closed database in it for the next
        // test.
        SoltadexDatabase.INSTANCE = null;
    }

    private static void idle() {
        // Runs the tasks queued on Robolectric's main looper, such as posted results and started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity configure(int widgetId) {
        var intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The configure action with a widget id makes MainActivity act as the widget's setup
        // screen; setup() drives it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Places a widget and picks its note on the notes screen; returns its id. */
    public int widget(long noteId) {
        // The shadow inflates fresh views on every update, so getViewFor shows the latest
        // RemoteViews.
        host.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = host.createWidget(WidgetProvider.class, R.layout.widget);
        var main = configure(widgetId);
        // This is the note's row index in MainActivity's list, or -1 when the id is not there.
        int position = main.getNotes().stream().map(note -> note.id).toList().indexOf(noteId);
        ((ListView) main.findViewById(R.id.ListView)).performItemClick(null, position, 0);
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals(widgetId, shadowOf(main).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return widgetId;
    }

    @Test
    public void backingOutOfWidgetSetUpCancels() {
        var main = configure(0);
        main.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
    }

    /** The widget's list as the host shows it, rows from its service's factory. */
    public ListView rows(int widgetId) {
        var list = (ListView) host.getViewFor(widgetId);
        // The host's list holds a RemoteViewsAdapter, and its service intent is what tells the
        // factory which widget it serves.
        var intent = ((RemoteViewsAdapter) list.getAdapter()).getRemoteViewsServiceIntent();
        var factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(intent);
        // As a host would, the test calls onDataSetChanged before the first getCount.
        factory.onDataSetChanged();
        // Swapping in a plain adapter that calls the factory directly lets the rows be built and
        // clicked inside the test process.
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return factory.getCount(); }
            public Object getItem(int i) { return null; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View old, ViewGroup parent) {
                var views = factory.getViewAt(i);
                // The flag marks each row as a collection child, so the rows' fill-in click
                // intents work as they do in a real widget list.
                views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return views.apply(app, parent);
            }
        });
        list.measure(0, 0);
        // Without a measure and layout pass the ListView creates no children, and getChildAt would
        // return null.
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden field gives null, so tests can assert that empty fields are hidden rather than
        // shown blank.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void textNoteShowsTitleDateAndBodyHidingEmptyOnesAndATapOpensIt() {
        long id = dao.insert(NotesDataTest.textNote(0));
        var rows = rows(widget(id));
        var row = rows.getChildAt(0);
        assertEquals("Title", text(row, R.id.Title));
        // The expected date is 1600000000000 ms formatted in the default locale's FULL date style.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(1600000000000L), text(row, R.id.Date));
        assertEquals("Body text", text(row, R.id.Note));
        rows.performItemClick(row, 0, 0);
        idle();
        // The tap starts an activity whose intent carries the note id under "SelectedBaseNote".
        assertEquals(id, shadowOf(app).getNextStartedActivity().getLongExtra("SelectedBaseNote", 0));

        var none = new ArrayList();
        // This note has an empty title and body, so both views are expected to be hidden.
        var blank = new ScreenState(0, NoteType.NOTE, Folder.NOTES, Color.DEFAULT, "", false, 0L, none, "", none, none, none, none, null);
        row = rows(widget(dao.insert(blank))).getChildAt(0);
        assertNull(text(row, R.id.Title));
        assertNull(text(row, R.id.Note));
    }

    @Test
    public void checklistShowsHeaderThenACheckboxPerItem() {
        long id = dao.insert(NotesDataTest.checklist(0));
        var rows = rows(widget(id));
        // The three rows are the title header followed by one checkbox row for each of the two
        // items.
        assertEquals(3, rows.getChildCount());
        assertEquals("Shopping", text(rows.getChildAt(0), R.id.Title));
        CheckBox milk = (CheckBox) rows.getChildAt(1), bread = (CheckBox) rows.getChildAt(2);
        assertEquals("milk", milk.getText().toString());
        assertTrue(milk.isChecked());
        assertFalse(bread.isChecked());

        // id + 100 names no stored note, so the factory yields zero rows.
        var missing = new NoteWidgetFactory(app, id + 100);
        missing.onDataSetChanged();
        assertEquals(0, missing.getCount());
    }

    /** Ticks the box, waits for the receiver to finish, checks the widget was refreshed. */
    private void tick(int widgetId, View checkBox) throws Exception {
        // Clearing first makes index 0 the tick's broadcast and index 1 the widget update that
        // follows it.
        shadowOf(app).clearBroadcastIntents();
        checkBox.performClick();
        idle();
        var receiver = shadowOf(app).getReceiversForIntent(shadowOf(app).getBroadcastIntents().get(0)).get(0);
        // The receiver's pending result is awaited for up to 10 seconds, so the wait ends only
        // once the receiver finishes its work.
        shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().get(10, TimeUnit.SECONDS);
        idle();
        var update = shadowOf(app).getBroadcastIntents().get(1);
        assertArrayEquals(new int[]{widgetId}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void tickSavesRefreshesAndFinishesAlsoWhenTheSaveFails() throws Exception {
        long id = dao.insert(NotesDataTest.checklist(0));
        int widgetId = widget(id);
        // Child 2 is the second item, unchecked at first, which makes items.get(1) checked after
        // the tick.
        tick(widgetId, rows(widgetId).getChildAt(2));
        assertTrue(((NoteItem) dao.get(id).items.get(1)).checked);

        // The row is taken before the note is stored again without its second item, so the tick
        // refers to an item that is gone. tick's assertions still require the update broadcast.
        View gone = rows(widgetId).getChildAt(2);
        var shorter = NotesDataTest.checklist(id);
        shorter.items.remove(1);
        dao.insert(shorter);
        tick(widgetId, gone);
    }

    @Test
    public void audioRecordServiceGetsItsRecorder() {
        // setupService runs the service's creation, after which recorder must be set.
        assertNotNull(Robolectric.setupService(AudioRecordService.class).recorder);
    }
}
