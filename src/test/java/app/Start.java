package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;
import android.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.omgodse.soltadex.AttachmentDeleteService;
import com.omgodse.soltadex.activities.PlayAudio;
import com.omgodse.soltadex.activities.ViewImage;

import com.omgodse.soltadex.R;
import com.omgodse.soltadex.room.SoltadexDatabase;

import android.net.Uri;
import android.os.Looper;

import app.viewmodel.NoteModel;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.Audio;
import app.model.NotesDataTest;
import app.widget.WidgetTest;
import app.screens.NoteEditor;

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
        NoteEditor editor = Robolectric.buildActivity(NoteEditor.class, new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, "Shared").putExtra(Intent.EXTRA_TEXT, "Sent from another app")).setup().get();
        System.out.println("note editor: " + editor.binding.enterTitle.getText() + " / " + editor.binding.enterBody.getText());
        Toolbar images = Robolectric.buildActivity(ViewImage.class, new Intent().putExtra("SelectedBaseNote", id)).setup().get().findViewById(R.id.Toolbar);
        settle(() -> images.getTitle() != null);
        System.out.println("image viewer: page " + images.getTitle() + ", " + images.getMenu().size() + " actions");
        Audio audio = (Audio) database.getNoteDao().get(id).audios.get(0);
        Toolbar player = Robolectric.buildActivity(PlayAudio.class, new Intent().putExtra(PlayAudio.SELECTED_AUDIO, audio)).setup().get().findViewById(R.id.Toolbar);
        System.out.println("audio player: " + player.getTitle() + ", " + player.getMenu().getItem(0).getTitle());
        c_2.N(app, new ArrayList<>(List.of(audio)));
        AttachmentDeleteService service = Robolectric.buildService(AttachmentDeleteService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        settle(() -> shadowOf(service).isStoppedBySelf());
        System.out.println("attachment delete service: deleted the files and stopped " + shadowOf(service).isStoppedBySelf());
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
