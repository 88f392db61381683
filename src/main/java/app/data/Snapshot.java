package app.data;

/**
 * A value as it stood when it was taken, handed to a transform.
 */
public final class Snapshot
{
    public final Object value;
    
    public Snapshot(final Object value) {
        // Only the reference is kept, so a mutable value can still change afterwards.
        this.value = value;
    }
}
