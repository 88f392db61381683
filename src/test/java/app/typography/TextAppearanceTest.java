/*
 * Robolectric tests for TextAppearance, which reads a text-appearance style and applies it to a
 * TextPaint: text size, a color picked by the paint's drawable state, shadow, letter spacing and
 * typeface. Bold or italic bits that the style asks for but the typeface lacks are faked. The font
 * reaches a TextAppearanceFontCallback, and Recorder logs each callback's arguments in call order
 * so one list comparison checks both what arrived and in what sequence. The third test follows a
 * font resource through three paths: a restricted context that fails, a first load by request, and
 * a later load served from the cache.
 */
package app.typography;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.omgodse.soltadex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPaint;

import java.util.ArrayList;
import java.util.List;

import app.common.TextAppearanceFontCallback;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Records what a font callback receives. */
    static final class Recorder extends TextAppearanceFontCallback {
        /**
         * A success adds the typeface and then its immediate flag, and a failure adds only the
         * reason, so two successes leave four entries.
         */
        final List<Object> seen = new ArrayList<>();
        Recorder() { super(0); }
        @Override public void onFontRetrieved(Typeface typeface, boolean immediate) { seen.add(typeface); seen.add(immediate); }
        @Override public void onFontRetrievalFailed(int reason) { seen.add(reason); }
    }

    /** Keeps the fake-bold flag, which Robolectric's legacy Paint drops. */
    static final class BoldPaint extends TextPaint {
        boolean fakeBold;
        /**
         * Because super is not called, the flag lives only in this field, and the assertions read
         * it from here.
         */
        @Override public void setFakeBoldText(boolean fakeBold) { this.fakeBold = fakeBold; }
    }

    @Test
    public void appliesFrameworkAppearanceToPaint() {
        TextAppearance appearance = new TextAppearance(app, android.R.style.TextAppearance_Medium);
        Recorder recorder = new Recorder();
        TextPaint enabled = new TextPaint();
        // The style's color depends on drawableState, so an enabled state and an empty one pick
        // different colors, which the assertNotEquals below checks.
        enabled.drawableState = new int[] {android.R.attr.state_enabled};
        // Set before applying, this value is still 0.3 afterwards, which shows the framework
        // Medium style leaves letter spacing as it was.
        enabled.setLetterSpacing(0.3f);
        appearance.applyToPaint(app, enabled, recorder);
        TextPaint disabled = new TextPaint();
        disabled.drawableState = new int[0];
        appearance.applyToPaint(app, disabled, recorder);

        // TextAppearance.Medium is 18sp, and sp times scaledDensity gives pixels; at a
        // scaledDensity of 2 that is 36.
        assertEquals(18 * app.getResources().getDisplayMetrics().scaledDensity, enabled.getTextSize(), 0.01f);
        assertNotEquals(enabled.getColor(), disabled.getColor());
        assertEquals(0, shadowOf(enabled).getShadowColor());
        assertEquals(0.3f, enabled.getLetterSpacing(), 0f);
        // No font resource: the sans-serif fallback is delivered at once.
        assertSame(appearance.font, enabled.getTypeface());
        // Each of the two applyToPaint calls delivers the fallback immediately, so the pair font,
        // true appears twice.
        assertEquals(List.of(appearance.font, true, appearance.font, true), recorder.seen);
    }

    @Test
    public void fakesMissingStyleBitsAndSetsShadowAndSpacing() {
        TextAppearance appearance = new TextAppearance(app, R.style.TextAppearance_Soltadex_Mono);
        BoldPaint paint = new BoldPaint();
        appearance.applyToPaint(app, paint, new Recorder());
        ShadowPaint shadow = shadowOf(paint);
        assertEquals(Color.BLUE, shadow.getShadowColor());
        assertEquals(1.5f, shadow.getShadowDx(), 0f);
        assertEquals(2.5f, shadow.getShadowDy(), 0f);
        assertEquals(3f, shadow.getShadowRadius(), 0f);
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6f);

        // With DEFAULT both bits are missing, so bold is faked and the skew is set to -0.25 for
        // italic. With the BOLD typeface below, only italic is missing, so the fake bold goes off
        // while the skew stays.
        appearance.applyTypeface(paint, Typeface.DEFAULT);
        assertTrue(paint.fakeBold);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        appearance.applyTypeface(paint, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        assertFalse(paint.fakeBold);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void loadsFontResourceThroughRequestThenFromCache() {
        // The context passes the app's resources through unchanged and only reports itself as
        // restricted.
        ContextWrapper restricted = new ContextWrapper(app) {
            @Override public boolean isRestricted() { return true; }
        };
        Recorder recorder = new Recorder();
        TextAppearance blocked = new TextAppearance(restricted, R.style.TextAppearance_Soltadex_Mono);
        blocked.applyFontAsync(restricted, new TextPaint(), recorder);
        // The restricted load gives exactly one entry, a failure reason, and no typeface.
        assertEquals(List.of(-4), recorder.seen);

        // Not loaded yet: the font is requested and reaches the callback (the resource font wins
        // over the android:fontFamily name).
        recorder.seen.clear();
        TextAppearance first = new TextAppearance(app, R.style.TextAppearance_Soltadex_Mono);
        TextPaint paint = new TextPaint();
        first.applyFontAsync(app, paint, recorder);
        Typeface font = first.font;
        // The false flag marks a font that arrived through the request rather than immediately.
        assertEquals(List.of(font, false), recorder.seen);
        assertSame(font, paint.getTypeface());

        // Loaded before: applied at once, no callback; loadFont keeps the cached font.
        recorder.seen.clear();
        // This is a new TextAppearance for the same style, yet the font is already cached from the
        // first one, so it is applied without any callback.
        TextAppearance second = new TextAppearance(app, R.style.TextAppearance_Soltadex_Mono);
        TextPaint paint2 = new TextPaint();
        second.applyFontAsync(app, paint2, recorder);
        assertTrue(recorder.seen.isEmpty());
        assertSame(second.font, paint2.getTypeface());
        // Even with the restricted context, loadFont returns the cached font, so the cache is
        // consulted before the restriction can fail the load.
        assertSame(second.font, second.loadFont(restricted));
    }
}
