package app.bridge;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsFactory {

    /** Creates a {@code PackageInfoFlags} with no flags set. */
    public static PackageManager.PackageInfoFlags newPackageInfoFlags() {
        // PackageInfoFlags needs API 33; zero is an empty flag bitmask.
        return PackageManager.PackageInfoFlags.of(0);
    }
}
