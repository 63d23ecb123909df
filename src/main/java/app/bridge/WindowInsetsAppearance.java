package app.bridge;

import android.view.WindowInsetsController;

public final class WindowInsetsAppearance {
    /**
     * For example, appearance = 8 sets light status bars and clears light navigation bars. Other
     * bits of appearance are ignored.
     */
    public static void setAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // mask 24 covers the light status bar and light navigation bar flags
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }
}
