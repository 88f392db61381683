package app.common;

import android.graphics.Typeface;

/**
 * Receives the outcome of a font load: B with the typeface (immediate when it was at hand without
 * a request), A with the failure reason.
 */
public abstract class f_2
{
    /** Which kind of callback this is; 0 for a paint's font callback. */
    public final int kind;
    
    public f_2(final int kind) {
        this.kind = kind;
    }
    
    public abstract void B(final Typeface typeface, final boolean immediate);
    
    public abstract void A(final int reason);
}
