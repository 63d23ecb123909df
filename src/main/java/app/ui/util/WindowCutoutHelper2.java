/*
 * Lets the window lay out into the display cutout on every edge of the screen.
 */
package app.ui.util;

import android.view.WindowManager;

public final class WindowCutoutHelper2 {

    public static void enableCutoutAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

}
