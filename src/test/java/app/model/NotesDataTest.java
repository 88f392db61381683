/*
 * Checks the note model against Room and against parcels. Attachments must survive a write and
 * read through their CREATOR. Notes inserted through the DAOs must come back equal when rebuilt
 * with the id the insert returned. checklist and textNote build the two fixture notes and are
 * reused by other tests, and closeDatabase runs after each test to drop the database singleton.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.omgodse.soltadex.room.SoltadexDatabase;
import com.omgodse.soltadex.room.SoltadexDatabase_Impl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.dao.BaseNoteDao;
import app.dao.LabelDao;
import app.dao.NoteDao;

@RunWith(RobolectricTestRunner.class)
public class NotesDataTest {

    @After
    public void closeDatabase() {
        // getDatabase hands back the cached INSTANCE, so closing and clearing it makes the next
        // test open the database again.
        if (SoltadexDatabase.INSTANCE != null) {
            SoltadexDatabase.INSTANCE.close();
            SoltadexDatabase.INSTANCE = null;
        }
    }

    private static <T> T throughParcel(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Reading starts at the current position, so the parcel is rewound after the write.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void attachmentsComeBackEqualThroughTheirCreators() {
        Audio audio = new Audio("take.m4a", 4200L, 1700000000000L);
        Image image = new Image("photo.jpg", "image/jpeg");
        assertEquals(audio, throughParcel(audio, Audio.CREATOR));
        assertEquals(image, throughParcel(image, Image.CREATOR));
        assertEquals(3, Audio.CREATOR.newArray(3).length);
    }

    /**
     * Taking the id as a parameter lets a test insert with 0 and then rebuild the expected note
     * with the id Room assigned.
     */
    public static ScreenState checklist(long id) {
        NoteItem milk = new NoteItem();
        milk.body = "milk";
        milk.checked = true;
        NoteItem bread = new NoteItem();
        bread.body = "bread";
        return new ScreenState(id, NoteType.LIST, Folder.NOTES, Color.BLUE, "Shopping", true, 1700000000000L,
                Arrays.asList("home", "food"), "", new ArrayList(), new ArrayList(Arrays.asList(milk, bread)),
                Arrays.asList(new Image("photo.jpg", "image/jpeg")), Arrays.asList(new Audio("take.m4a", 4200L, 1700000000001L)),
                new Reminder(7L, 1800000000000L));
    }

    public static ScreenState textNote(long id) {
        return new ScreenState(id, NoteType.NOTE, Folder.ARCHIVED, Color.DEFAULT, "Title", false, 1600000000000L,
                new ArrayList<>(), "Body text", new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), null);
    }

    @Test
    public void notesSavedInTheDatabaseAreReadBackById() {
        Application app = RuntimeEnvironment.getApplication();
        SoltadexDatabase database = SoltadexDatabase.getDatabase(app);
        assertTrue(database instanceof SoltadexDatabase_Impl);
        assertSame(database, SoltadexDatabase.getDatabase(app));
        // The int picks which DAO the provider builds: 0, 1 and 5 give the three types checked.
        assertTrue(new DaoProvider((SoltadexDatabase_Impl) database, 0).invoke() instanceof BaseNoteDao);
        assertTrue(new DaoProvider((SoltadexDatabase_Impl) database, 1).invoke() instanceof LabelDao);
        assertTrue(new DaoProvider((SoltadexDatabase_Impl) database, 5).invoke() instanceof NoteDao);

        long textId = database.getNoteDao().insert(textNote(0));
        long listId = database.getBaseNoteDao().insert(checklist(0));
        // The stored note carries its assigned id, so it only equals a fixture rebuilt with that
        // id.
        assertEquals(textNote(textId), database.getNoteDao().get(textId));
        assertEquals(checklist(listId), database.getBaseNoteDao().get(listId));
        // Both notes are counted, whichever DAO inserted them.
        assertEquals(2, database.noteDao().getAll().size());
        // An id beyond both inserts has no row and reads back as null.
        assertNull(database.getNoteDao().get(listId + 100));
    }
}
