/*
 * On a finger down, turns on the ripple flag and, for an active selection with both target and
 * anchor set, clears targetDisappearing.
 */
package app.ui.indicator

import android.view.MotionEvent
import app.ui.indicator.selection.Selection

internal class TouchDownListener(
    private val state: IndicatorState,
) : (MotionEvent) -> Boolean {
    override operator fun invoke(event: MotionEvent): Boolean {
        // Only ACTION_DOWN changes any state, and every other action passes through untouched.
        if (event.action == MotionEvent.ACTION_DOWN) {
            state.showRipple.value = true
            val selection = state.style.selection
            if (selection is Selection.Active) {
                if (selection.target != null && selection.anchor != null) {
                    selection.targetDisappearing.value = false
                }
            }
        }
        // Each event is reported as not consumed.
        return false
    }
}
