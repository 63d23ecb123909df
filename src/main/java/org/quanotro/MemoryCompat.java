package org.quanotro;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory state of the device, for caches that hold less when memory runs short.
 */
public final class MemoryCompat {

    private MemoryCompat() {
    }

    /**
     * True when the system reports the device as low on memory; false when the activity service
     * is not available.
     */
    public static boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
