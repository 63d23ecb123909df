/*
 * Builds a non-italic Typeface of the given weight from Typeface.DEFAULT.
 */
package app.bridge;

import android.graphics.Typeface;

public final class TypefaceHelper {
    public static Typeface createTypeface(int weight) {
        return Typeface.create(Typeface.DEFAULT, weight, false);
    }
}
