/*
 * Tests whether a LogSessionId equals the platform's LOG_SESSION_ID_NONE constant.
 */
package app.bridge;

import android.media.metrics.LogSessionId;

public final class LogSessionIdHelper {

    public static boolean isNone(LogSessionId sessionId) {
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
