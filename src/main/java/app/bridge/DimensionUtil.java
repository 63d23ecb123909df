package app.bridge;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtil {
    /**
     * Unit 1 is COMPLEX_UNIT_DIP, so pixels become dp: 300 px at density 3.0 gives 100.
     */
    public static float convertDimension(float pixelValue, DisplayMetrics displayMetrics) {
        return TypedValue.deriveDimension(1, pixelValue, displayMetrics);
    }
}
