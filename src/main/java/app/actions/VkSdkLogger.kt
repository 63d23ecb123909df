/*
 * Passes SDK messages to android.util.Log when their level's ordinal is at least the configured
 * minimum's. Ordinals 0 to 3 map to verbose, debug, warn and error, and any other ordinal writes
 * nothing.
 */
package app.actions

import android.util.Log

/**
 * Writes VK SDK messages to logcat when their level reaches the configured minimum.
 */
class VkSdkLogger(var minLevel: Any?) : kj.a_2 {

    constructor() : this(null)

    override fun a(): Lazy<*> {
        return minLevel as rm.t_2<*>
    }

    override fun b(level: kj.a_2.a_3, message: String?, tr: ej.a_2?) {
        // minLevel has to be an rm.t_2 whose value is a level. The check compares ordinals, so a
        // minimum at ordinal 2 passes only ordinals 2 and 3.
        if (((minLevel as rm.t_2<*>).value as kj.a_2.a_3).ordinal <= level.ordinal) {
            when (level.ordinal) {
                0 -> Log.v("VKSdkApi", message, tr)
                1 -> Log.d("VKSdkApi", message, tr)
                2 -> Log.w("VKSdkApi", message, tr)
                3 -> Log.e("VKSdkApi", message, tr)
            }
        }
    }
}
