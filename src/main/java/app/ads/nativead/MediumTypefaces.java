package app.ads.nativead;

import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;

/**
 * Weight 500 sits between normal (400) and bold (700).
 */
public final class MediumTypefaces {
    // Default family with weight 500, not italic
    public static Typeface create() {
        return Typeface.create(null, FontStyle.FONT_WEIGHT_MEDIUM, false);
    }
}
