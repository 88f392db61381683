/*
 * Runs the notes screen under Robolectric on two stored notes and prints what each step shows. It
 * inserts a text note and a checklist, prints the screen's rows, taps the first row, and builds
 * the editor from the recorded start intent. It then exports a backup to a cache file by firing
 * the menu action and feeding a picker result. Finally it sets up a widget on the checklist and
 * prints its title row and item count.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.omgodse.soltadex.*;
import com.omgodse.soltadex.room.SoltadexDatabase;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.model.NotesDataTest;
import app.screens.NoteEditor;
import app.widget.WidgetTest;

/** The README's start example, the notes screen in Robolectric: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var dao = SoltadexDatabase.getDatabase(app).getNoteDao();
        dao.insert(NotesDataTest.textNote(0));
        long id = dao.insert(NotesDataTest.checklist(0));
        var main = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        var list = (ListView) main.getContentView();
        for (int i = 0; i < list.getCount(); i++) System.out.println("notes screen: " + list.getItemAtPosition(i));
        // performItemClick runs the list's click listener. Robolectric records the resulting start
        // of NoteEditor instead of launching it.
        list.performItemClick(null, 0, 0);
        var editor = Robolectric.buildActivity(NoteEditor.class, main.getNextStartedActivity()).setup().get();
        System.out.println("tapped: note editor on " + editor.binding.enterTitle.getText());
        File zip = new File(app.getCacheDir(), "backup.zip");
        main.getOptionsMenu().performIdentifierAction(R.string.export_backup, 0);
        // receiveResult passes the answer to onActivityResult with the request code of the
        // recorded intent, so export starts without a real chooser.
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        // Export runs on the IO dispatcher, so the test polls up to 500 times 10 ms, about five
        // seconds, until the file opens as a zip.
        for (int i = 0; i < 500 && !whole(zip); i++) Thread.sleep(10);
        System.out.println("export backup: " + zip.length() + " bytes");
        var widget = new WidgetTest();
        var rows = widget.rows(widget.widget(id));
        // Child 0 is the title row, so the item count is the child count minus one.
        System.out.println("widget set up on it: " + WidgetTest.text(rows.getChildAt(0), R.id.Title) + ", " + (rows.getChildCount() - 1) + " items");
    }

    /**
     * Opening as a ZipFile fails until the archive's end is written, so a successful open means
     * the export has finished writing.
     */
    private static boolean whole(File zip) {
        try (var file = new ZipFile(zip)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
