/*
 * Stops the system from enforcing contrast behind the given window's status bar.
 */
package app.ui.util;

import android.view.Window;

public final class StatusBarHelper {

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
