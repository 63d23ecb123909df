/*
 * Calls MediaCodecInfo.isVendor, available from API level 29, and does not use the returned
 * boolean.
 */
package app.bridge;

import android.media.MediaCodecInfo;

public final class MediaCodecInfoHelper {

    public static void logVendorInfo(MediaCodecInfo codecInfo) {
        codecInfo.isVendor();
    }
}
