package app.model;

import java.util.Comparator;

/**
 * A way to order notes: pinned first, by title, or newest first.
 */
public enum NoteOption
{
    /**
     * false sorts before true, so pinned notes come first.
     */
    PINNED(Comparator.comparing((ScreenState note) -> !note.pinned)), 
    TITLE(Comparator.comparing((ScreenState note) -> note.title, String.CASE_INSENSITIVE_ORDER)), 
    /**
     * Negating puts the newest first: timestamps 200 and 100 compare as -200 and -100.
     */
    TIMESTAMP(Comparator.comparingLong((ScreenState note) -> -note.timestamp));
    
    public final Comparator<ScreenState> comparator;
    
    NoteOption(final Comparator<ScreenState> comparator) {
        this.comparator = comparator;
    }
}
