package app.bridge;

import android.view.WindowInsetsController;

public final class WindowInsetsAppearance {
    /**
     * For example, i = 8 sets light status bars and clears light navigation bars. Other bits of i
     * are ignored.
     */
    public static void setAppearance(WindowInsetsController windowInsetsController, int i) {
        // mask 24 covers the light status bar and light navigation bar flags
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }
}
