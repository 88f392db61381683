package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.omgodse.soltadex.R;

/**
 * The views of layout note_editor: the content, hidden until the note is shown, with the title
 * and body fields.
 */
public final class NoteEditorBinding
{
    public final View root;
    public final View content;
    /**
     * NoteEditor reads the note's title and body from these two fields through its text watchers.
     */
    public final EditText enterTitle;
    public final EditText enterBody;
    
    private NoteEditorBinding(final View root) {
        this.root = root;
        this.content = root.findViewById(R.id.Content);
        this.enterTitle = root.findViewById(R.id.EnterTitle);
        this.enterBody = root.findViewById(R.id.EnterBody);
    }
    
    public static NoteEditorBinding inflate(final LayoutInflater inflater) {
        // No parent is given, so the root's own layout parameters from the XML are not applied
        // here.
        return new NoteEditorBinding(inflater.inflate(R.layout.note_editor, null, false));
    }
}
