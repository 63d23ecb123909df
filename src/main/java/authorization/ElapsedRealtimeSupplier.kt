/*
 * Supplies milliseconds since boot, including deep sleep, as a clock function.
 */
package authorization

import android.os.SystemClock

object ElapsedRealtimeSupplier : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
