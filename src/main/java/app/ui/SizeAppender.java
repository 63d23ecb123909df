package app.ui;

import app.graphics.layer.ColorValue;

/**
 * Appends a formatted color value followed by a suffix.
 */
public final class SizeAppender {
    public static void appendDuration(long value, String suffix, StringBuilder sb) {
        // Formats the value with ColorValue, then appends the suffix with no separator.
        sb.append((Object) ColorValue.format(value));
        sb.append(suffix);
    }
}
