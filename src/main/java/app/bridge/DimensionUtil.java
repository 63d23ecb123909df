/*
 * Converts a pixel size back into density-independent pixels, using the display's metrics.
 */
package app.bridge;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtil {
    /**
     * Pixels become dp: 300 px at density 3.0 gives 100.
     */
    public static float convertDimension(float pixelValue, DisplayMetrics displayMetrics) {
        // This is the inverse of applyDimension for the dip unit.
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, pixelValue, displayMetrics);
    }
}
