package app.common;

import android.graphics.Typeface;

/**
 * Receives the outcome of a font load: onFontRetrieved with the typeface (immediate when it was at
 * hand without a request), onFontRetrievalFailed with the failure reason.
 */
public abstract class TextAppearanceFontCallback
{
    /** Which kind of callback this is; 0 for a paint's font callback. */
    public final int kind;
    
    public TextAppearanceFontCallback(final int kind) {
        // Fixed at construction, so a callback's kind can be read without a type check.
        this.kind = kind;
    }
    
    public abstract void onFontRetrieved(final Typeface typeface, final boolean immediate);
    
    public abstract void onFontRetrievalFailed(final int reason);
}
