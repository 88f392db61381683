package app.model;

/**
 * NOTE must stay ordinal 0 and LIST ordinal 1: the widget picks its layout by ordinal.
 */
public enum NoteType
{
    /**
     * Also stored by name in BaseNote, so the names must stay as well.
     */
    NOTE, 
    LIST;
}
