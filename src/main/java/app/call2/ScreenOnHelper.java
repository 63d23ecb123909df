/*
 * Makes the screen turn on when the call activity is shown, through Activity.setTurnScreenOn.
 */
package app.call2;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class ScreenOnHelper {
    public static void turnScreenOn(WebRTCCallActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
