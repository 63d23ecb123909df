/*
 * Lets the call activity be shown over the lock screen through Activity.setShowWhenLocked.
 */
package app.call2;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class LockScreenHelper {
    public static void showOverLockScreen(WebRTCCallActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
