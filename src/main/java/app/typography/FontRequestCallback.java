package app.typography;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Receives the result of an asynchronous font resource load, stores it on a TextAppearance, then
 * passes it on to a PaintFontCallback that updates the paint.
 */
public final class FontRequestCallback extends ResourcesCompat.FontCallback
{
    public final TextAppearance appearance;
    public final PaintFontCallback callback;
    
    public FontRequestCallback(final TextAppearance appearance, final PaintFontCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }
    
    @Override
    public final void onFontRetrieved(final Typeface typeface) {
        final TextAppearance appearance = this.appearance;
        // Applies the appearance's text style to the loaded typeface and caches it as the font
        // before marking it resolved. It is reported with immediate=false because it arrived
        // asynchronously.
        appearance.font = Typeface.create(typeface, appearance.textStyle);
        this.appearance.fontResolved = true;
        this.callback.onFontRetrieved(this.appearance.font, false);
    }
    
    @Override
    public final void onFontRetrievalFailed(final int reason) {
        // Failure still marks the font resolved, so a later loadFont returns the current font
        // instead of retrying, and the existing font is left as it was.
        this.appearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }
}
