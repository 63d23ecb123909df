/*
 * Holds colour resource ids from the app's R.color under the same names, as static constants for
 * the view code.
 */
package resources;

import mint.dating.R;

/**
 * Colour resources by the names the view code uses.
 */
public final class ColorResources {
    public static final int body_text = R.color.body_text;
    public static final int gray_06 = R.color.gray_06;
    public static final int gray_07 = R.color.gray_07;
    public static final int gray_08 = R.color.gray_08;
    public static final int title_text = R.color.title_text;
    public static final int warning_background = R.color.warning_background;
    public static final int white = R.color.white;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private ColorResources() {
    }
}
