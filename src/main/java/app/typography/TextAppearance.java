/*
 * Reads text styling from a style resource once: size, text color, style flags, font source,
 * shadow and letter spacing. It then applies that styling to a TextPaint. Font state is shared
 * through font and fontResolved: loadFont fetches synchronously and caches the result,
 * resolveTypeface fills in a named or built-in fallback, and applyFontAsync combines the two. When
 * the font is not yet available, applyFontAsync starts an asynchronous load whose result passes
 * through FontRequestCallback and PaintFontCallback back into the paint. applyToPaint sets font,
 * color and shadow together.
 */
package app.typography;

import app.common.TextAppearanceFontCallback;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.provider.FontsContract;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance
{
    /**
     * Cached typeface. It stays null until a load or a fallback fills it in.
     */
    public Typeface font;
    /**
     * Once true, loadFont returns font without loading again; nothing here resets it to false.
     */
    public boolean fontResolved;
    /**
     * 0 means no font resource, which skips resource loading and uses the fallback path only.
     */
    public final int fontResId;
    public final String fontFamilyName;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public final int textStyle;
    public final float textSize;
    /**
     * Selects a built-in fallback in resolveTypeface: 1 is sans-serif, 2 is serif, 3 is monospace,
     * and anything else is the default typeface.
     */
    public final int fontFamily;
    
    public TextAppearance(final Context context, final int styleResId) {
        this.fontResolved = false;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, e3.a_2.w);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 3);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, so a style without this attribute falls back to sans-serif.
        this.fontFamily = obtainStyledAttributes.getInt(1, 1);
        int fontIndex;
        // Index 12 is preferred when set; the resource id and the family name are both read from
        // whichever index is chosen.
        if (obtainStyledAttributes.hasValue(12)) {
            fontIndex = 12;
        }
        else {
            fontIndex = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // The first TypedArray is recycled before the second one is obtained; neither may be used
        // after recycle.
        obtainStyledAttributes.recycle();
        final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(styleResId, e3.a_2.o);
        // Records whether letter spacing was set at all, so applyTypeface leaves the paint's
        // spacing alone when it was not.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }
    
    public final void applyFontAsync(final Context context, final TextPaint textPaint, final TextAppearanceFontCallback fontCallback) {
        // If a synchronous lookup already yields the font, it is applied at once and fontCallback
        // is not invoked on this path.
        if (this.canLoadFont(context)) {
            this.applyTypeface(textPaint, this.loadFont(context));
            return;
        }
        // Otherwise a fallback typeface is applied right away, so text can be drawn while the real
        // font loads.
        this.resolveTypeface();
        this.applyTypeface(textPaint, this.font);
        final PaintFontCallback paintCallback = new PaintFontCallback(this, textPaint, fontCallback);
        if (this.canLoadFont(context)) {
            this.loadFont(context);
        }
        else {
            this.resolveTypeface();
        }
        final int fontResId = this.fontResId;
        // With no font resource there is nothing to fetch, so the fallback is reported immediately
        // with immediate=true.
        if (fontResId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            paintCallback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            final ResourcesCompat.FontCallback fontRequestCallback = new FontRequestCallback(this, paintCallback);
            // A restricted context may not load resources, so failure is reported asynchronously
            // through the callback instead.
            if (context.isRestricted()) {
                fontRequestCallback.callbackFailAsync(-4);
                return;
            }
            // On completion, FontRequestCallback caches the styled font and notifies
            // paintCallback, which then updates textPaint and fontCallback.
            ResourcesCompat.loadFont(context, fontResId, new TypedValue(), 0, fontRequestCallback, false, false);
            return;
        }
        catch (final Resources.NotFoundException ex) {
            this.fontResolved = true;
            paintCallback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        catch (final Exception ex2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, ex2);
            this.fontResolved = true;
            paintCallback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }
    
    public final void applyToPaint(final Context context, final TextPaint textPaint, final TextAppearanceFontCallback fontCallback) {
        // The font is handled first; color and shadow are then set synchronously, whatever the
        // outcome of the font load.
        this.applyFontAsync(context, textPaint, fontCallback);
        int defaultColor;
        if (this.textColor != null) {
            final ColorStateList textColor = this.textColor;
            // The color is chosen for the paint's current drawable state and falls back to the
            // list's default color.
            defaultColor = textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
        }
        else {
            // -16777216 is 0xFF000000, opaque black, which is used when no text color is set.
            defaultColor = -16777216;
        }
        textPaint.setColor(defaultColor);
        int defaultColor2;
        if (this.shadowColor != null) {
            final ColorStateList shadowColor = this.shadowColor;
            defaultColor2 = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        }
        else {
            // With no shadow color, 0 (fully transparent) makes the shadow layer draw nothing.
            defaultColor2 = 0;
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, defaultColor2);
    }
    
    /**
     * typeface must be non-null, because its style is read. Styling the typeface lacks is
     * simulated.
     */
    public final void applyTypeface(final TextPaint textPaint, final Typeface typeface) {
        textPaint.setTypeface(typeface);
        final int textStyle = this.textStyle;
        final int style = typeface.getStyle();
        float skew = 0.0f;
        // Fake bold is turned on only when textStyle asks for bold (bit 0x1) and the typeface does
        // not already have it.
        textPaint.setFakeBoldText((textStyle & ~style & 0x1) != 0x0);
        final int textStyle2 = this.textStyle;
        final int style2 = typeface.getStyle();
        // Italic (bit 0x2) is simulated with a -0.25 skew. For example, textStyle 3 with a
        // bold-only typeface (style 1) gives 3 & ~1 & 2 = 2, so the paint gets the skew but no
        // fake bold.
        if ((textStyle2 & ~style2 & 0x2) != 0x0) {
            skew = -0.25f;
        }
        textPaint.setTextSkewX(skew);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
    
    /**
     * Makes a synchronous load attempt with no callback and reports only whether it produced a
     * Typeface. The typeface itself is discarded, and the result is false when fontResId is 0 or
     * the context is restricted.
     */
    public final boolean canLoadFont(final Context context) {
        final int fontResId = this.fontResId;
        Typeface loadFontResource;
        if (fontResId != 0) {
            if (context.isRestricted()) {
                loadFontResource = null;
            }
            else {
                loadFontResource = ResourcesCompat.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        else {
            loadFontResource = null;
        }
        return loadFontResource != null;
    }
    
    public final Typeface loadFont(final Context context) {
        // Returns the cached font after the first completed attempt, whether that attempt
        // succeeded or not.
        if (this.fontResolved) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                this.font = ResourcesCompat.getFont(context, this.fontResId);
                if (this.font != null) {
                    // The fetched font is re-created with textStyle so that bold and italic from
                    // the style are kept.
                    this.font = Typeface.create(this.font, this.textStyle);
                }
            }
            catch (final UnsupportedOperationException ex3) {}
            catch (final Resources.NotFoundException ex2) {}
            catch (final Exception ex) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, ex);
            }
        }
        // Fills in a fallback if the fetch produced nothing, then marks the font resolved.
        this.resolveTypeface();
        this.fontResolved = true;
        return this.font;
    }
    
    public final void resolveTypeface() {
        // A named family is tried first, and only when no font is cached yet.
        if (this.font == null) {
            final String fontFamilyName = this.fontFamilyName;
            if (fontFamilyName != null) {
                this.font = Typeface.create(fontFamilyName, this.textStyle);
            }
        }
        // When that still leaves no font, a built-in family is chosen from fontFamily and then
        // given textStyle. For example, no family name, fontFamily 2 and textStyle 1 give bold
        // serif.
        if (this.font == null) {
            final int fontFamily = this.fontFamily;
            if (fontFamily != 1) {
                if (fontFamily != 2) {
                    if (fontFamily != 3) {
                        this.font = Typeface.DEFAULT;
                    }
                    else {
                        this.font = Typeface.MONOSPACE;
                    }
                }
                else {
                    this.font = Typeface.SERIF;
                }
            }
            else {
                this.font = Typeface.SANS_SERIF;
            }
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }
}
