package app.network;

import androidx.work.impl.model.WorkSpec;

/**
 * Receives a work spec together with a constraints state, as passed to trackConstraints.
 */
public interface ConstraintsCallback
{
    void onConstraintsChanged(final WorkSpec workSpec, final ConstraintsState state);
}
