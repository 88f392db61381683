package app.model;

/**
 * Pairs a reminder with an id; both fields are final and are set once by the constructor.
 */
public final class ReminderEntry
{
    public final long id;
    public final Reminder reminder;
    
    public ReminderEntry(final long id, final Reminder reminder) {
        this.id = id;
        this.reminder = reminder;
    }
}
