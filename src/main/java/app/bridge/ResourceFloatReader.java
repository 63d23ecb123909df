/*
 * Reads a float resource by id; Resources.getFloat throws NotFoundException for unknown ids.
 */
package app.bridge;

import android.content.res.Resources;

public final class ResourceFloatReader {
    public static float readFloat(int resId, Resources resources) {
        return resources.getFloat(resId);
    }
}
