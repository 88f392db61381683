package app.trackers;

/**
 * The log tag of the condition trackers.
 */
public final class TrackerLog
{
    /**
     * Every condition tracker logs under this one tag, so their lines can be filtered together.
     */
    public static final String TAG = "ConditionTracker";
}
