/*
 * Queues functions onto the Android main looper by wrapping each one in a FunctionRunnable for the
 * Handler.
 */
package app.core2

import android.os.Handler
import android.os.Looper

internal class MainThreadPoster {

    private val handler = Handler(Looper.getMainLooper())

    fun post(function: () -> Unit) {
        handler.post(FunctionRunnable(function))
    }
}
