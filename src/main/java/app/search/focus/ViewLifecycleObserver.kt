/*
 * Ties keyboard height measurement to the view's lifecycle. Resume schedules a fresh measurement
 * 300 ms later, pause or stop cancels it, and each of these events zeroes the height and raises
 * the pending flag.
 */
package app.search.focus

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ViewLifecycleObserver(
    private val view: View,
    private val runnable: KeyboardHeightRunnable,
    private val pendingFlag: Ref.BooleanRef,
    private val keyboardHeightState: MutableState<Int>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Removing the runnable first keeps repeated resumes from queuing more than one
                // measurement.
                view.removeCallbacks(runnable)
                pendingFlag.element = true
                keyboardHeightState.value = 0
                view.postDelayed(runnable, 300)
            }
            // The measurement is cancelled here without a new one being scheduled, and events
            // other than these three leave everything untouched.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                view.removeCallbacks(runnable)
                pendingFlag.element = true
                keyboardHeightState.value = 0
            }
            else -> {}
        }
    }
}
