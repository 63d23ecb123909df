package app.compose4

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Keeps the slider in sync with the external value unless the user is dragging it.
suspend fun ServiceSliderCardSync(
    value: Int,
    maxValue: Int,
    maxIndex: Int,
    isDragging: MutableState<Boolean>,
    sliderPosition: MutableFloatState,
    selectedIndex: MutableIntState
) {
    // Skipped during a drag so an incoming value cannot pull the thumb from under the finger.
    // Position and index are clamped separately because their bounds differ when count ≤ 1.
    if (!isDragging.value) {
        sliderPosition.floatValue = value.coerceIn(0, maxValue).toFloat()
        selectedIndex.intValue = value.coerceIn(0, maxIndex)
    }
}
