/*
 * Lets the window lay out into the display cutout along the screen's short edges.
 */
package app.ui.util;

import android.view.WindowManager;

public final class WindowCutoutHelper {

    public static void enableCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
