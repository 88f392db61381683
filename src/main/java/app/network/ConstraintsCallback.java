package app.network;

public interface ConstraintsCallback
{
    /**
     * Receives each new constraints state computed for the given work spec.
     */
    void onConstraintsChanged(final a2.o_2 workSpec, final ConstraintsState state);
}
