package app.typography;

import app.common.f_2;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a delivered typeface to the paint first, then forwards it. Failures are only forwarded,
 * so the paint keeps its current typeface.
 */
public final class PaintFontCallback extends f_2
{
    public final TextAppearance appearance;
    public final f_2 delegate;
    public final TextPaint paint;
    
    public PaintFontCallback(final TextAppearance appearance, final TextPaint paint, final f_2 delegate) {
        super(0);
        this.appearance = appearance;
        this.paint = paint;
        this.delegate = delegate;
    }
    
    @Override
    public final void B(final Typeface typeface, final boolean immediate) {
        this.appearance.applyTypeface(this.paint, typeface);
        this.delegate.B(typeface, immediate);
    }
    
    @Override
    public final void A(final int reason) {
        this.delegate.A(reason);
    }
}
