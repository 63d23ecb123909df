package app.ads.nativead;

import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;

/**
 * Weight 600 is one step below bold (700).
 */
public final class SemiBoldTypefaces {
    // Default family with weight 600, not italic
    public static Typeface create() {
        return Typeface.create(null, FontStyle.FONT_WEIGHT_SEMI_BOLD, false);
    }
}
