package unit;

/**
 * Prints a length in density-independent pixels the way Compose prints a Dp: 12.5f gives
 * "12.5.dp", and NaN (an unspecified Dp) gives "Dp.Unspecified".
 */
public final class Dp {

    private Dp() {
    }

    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
