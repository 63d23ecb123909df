/*
 * Runs only when range changes; copies it into rangeState unless changedState or internallyChanged
 * is true, so a range the slider itself set is not overwritten.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/** Takes over an outside [range] unless the slider itself changed it. */
@Composable
internal fun RangeAgeSliderEffect(
    internallyChanged: Boolean,
    range: IntRange,
    changedState: MutableState<Boolean>,
    rangeState: MutableState<IntRange>
) {
    LaunchedEffect(range) {
        if (!changedState.value && !internallyChanged) {
            if (rangeState.value != range) {
                rangeState.value = range
            }
        }
    }
}
