package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.provider.FontsContract;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for androidx's ResourcesCompat font loading: font resources load through the
 * framework's Resources.getFont and are kept per Resources, so a font loaded once is at hand later.
 */
public final class ResourcesCompat
{
    public static final ThreadLocal<TypedValue> sTempTypedValue = ThreadLocal.withInitial(TypedValue::new);
    
    private static final Map<Resources, SparseArray<Typeface>> loaded = new WeakHashMap<>();
    
    /**
     * Loads the font resource id (its value goes into typedValue; an unknown id throws
     * NotFoundException) in the given style. cachedOnly returns only a font loaded before; else the
     * font is loaded and the outcome also reported to fontCallback when one is given. fromLayout
     * (a request made while inflating a layout) changes nothing here.
     */
    public static Typeface loadFont(final Context context, final int id, final TypedValue typedValue, final int style,
                             final FontCallback fontCallback, final boolean fromLayout, final boolean cachedOnly) {
        final Resources resources = context.getResources();
        resources.getValue(id, typedValue, true);
        SparseArray<Typeface> fonts = loaded.get(resources);
        if (fonts == null) {
            loaded.put(resources, fonts = new SparseArray<>());
        }
        Typeface font = fonts.get(id);
        if (font == null && !cachedOnly) {
            try {
                font = resources.getFont(id);
                fonts.put(id, font);
            }
            catch (final Resources.NotFoundException ex) {
                // The id names a resource that is no loadable font.
            }
        }
        if (font != null && style != 0) {
            font = Typeface.create(font, style);
        }
        if (fontCallback != null) {
            if (font != null) {
                // Androidx posts success through the callback's handler; here onFontRetrieved runs
                // before loadFont returns.
                fontCallback.onFontRetrieved(font);
            }
            else {
                fontCallback.callbackFailAsync(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }
        }
        return font;
    }
    
    /** The font resource id, loaded once; null for a restricted context. */
    public static Typeface getFont(final Context context, final int id) {
        return context.isRestricted() ? null : loadFont(context, id, sTempTypedValue.get(), 0, null, false, false);
    }
    
    /** Receives the outcome of a font request. */
    public abstract static class FontCallback
    {
        public abstract void onFontRetrieved(Typeface typeface);
        
        public abstract void onFontRetrievalFailed(int reason);
        
        /** Reports a failed retrieval with its reason (at once here). */
        public final void callbackFailAsync(final int reason) {
            onFontRetrievalFailed(reason);
        }
    }
}
