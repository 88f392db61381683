package app;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.omgodse.soltadex.R;
import com.omgodse.soltadex.room.SoltadexDatabase;

import android.net.Uri;
import android.os.Looper;

import app.viewmodel.NoteModel;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.NotesDataTest;
import app.widget.WidgetTest;

/**
 * The README's start example: opens the app's entry points in Robolectric and prints what each
 * shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoltadexDatabase database = SoltadexDatabase.getDatabase(app);
        long id = database.getNoteDao().insert(NotesDataTest.checklist(0));
        System.out.println("database: " + database.getNoteDao().get(id));

        NoteModel model = new NoteModel(app);
        File zip = new File(app.getCacheDir(), "backup.zip");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> model.exportBackup(Uri.fromFile(zip)).join(continuation));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("backup export: " + zip.length() + " bytes, " + model.getExportProgress().getValue());
        // A home-screen widget on the checklist: its rows.
        WidgetTest widget = new WidgetTest();
        ListView rows = widget.rows(widget.widget(id));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(i == 0 ? R.id.Title : R.id.CheckBox);
            System.out.println("widget: " + row.getText() + (i > 0 && ((CheckBox) row).isChecked() ? " [x]" : ""));
        }
    }
}
