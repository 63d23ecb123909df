package app.bridge;

import android.view.WindowInsetsController;

public final class WindowInsetsAppearance {
    /**
     * For example, appearance = 8 sets light status bars and clears light navigation bars. Other
     * bits of appearance are ignored.
     */
    public static void setAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
