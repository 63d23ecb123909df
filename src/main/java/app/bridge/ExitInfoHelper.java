/*
 * Reads an ApplicationExitInfo's exit reason through getReason and returns nothing.
 */
package app.bridge;

import android.app.ApplicationExitInfo;

public final class ExitInfoHelper {
    public static void readReason(ApplicationExitInfo info) {
        info.getReason();
    }
}
