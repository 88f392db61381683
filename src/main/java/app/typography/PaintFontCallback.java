package app.typography;

import app.common.TextAppearanceFontCallback;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a retrieved typeface to one TextPaint through its TextAppearance, then forwards the
 * result to a delegate callback.
 */
public final class PaintFontCallback extends TextAppearanceFontCallback
{
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback delegate;
    public final TextPaint paint;
    
    public PaintFontCallback(final TextAppearance appearance, final TextPaint paint, final TextAppearanceFontCallback delegate) {
        super(0);
        this.appearance = appearance;
        this.paint = paint;
        this.delegate = delegate;
    }
    
    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean immediate) {
        // The paint is updated before the delegate is told, so the delegate sees a paint that
        // already uses the new typeface.
        this.appearance.applyTypeface(this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, immediate);
    }
    
    @Override
    public final void onFontRetrievalFailed(final int reason) {
        // On failure the paint keeps whatever typeface it already has; only the delegate is
        // notified.
        this.delegate.onFontRetrievalFailed(reason);
    }
}
