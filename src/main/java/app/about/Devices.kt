package app.about

import android.os.Build

/** Facts about the device the app runs on. */
object Devices {
    /** True on devices made by Huawei (their own store, often without Google's services). */
    @JvmStatic
    val isHuawei: Boolean
        get() = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
}
