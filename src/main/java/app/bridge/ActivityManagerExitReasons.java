/*
 * Static helper that returns the platform's recorded exit reasons for every process of one
 * package, limited to maxNum records.
 */
package app.bridge;

import android.app.ActivityManager;

import java.util.List;

public final class ActivityManagerExitReasons {
    public static List queryExitReasons(ActivityManager activityManager, String packageName, int maxNum) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, maxNum);
    }
}
