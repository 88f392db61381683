package app;

import android.app.Application;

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
    }
}
