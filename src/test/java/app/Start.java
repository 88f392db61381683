package app;

import android.app.Application;

import com.omgodse.soltadex.room.SoltadexDatabase;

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
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        SoltadexDatabase database = SoltadexDatabase.getDatabase(app);
        long id = database.getNoteDao().insert(NotesDataTest.checklist(0));
        System.out.println("database: " + database.getNoteDao().get(id));
    }
}
