/*
 * Static helper that turns off a TextView's fallback line spacing, so fallback-font ascent and
 * descent are not used to enlarge lines.
 */
package app.bridge;

import android.widget.TextView;

public final class TextViewHelper {

    public static void disableFallbackLineSpacing(TextView view) {

        view.setFallbackLineSpacing(false);

    }

}
