/*
 * Turns the Material float range slider into an integer range picker that also reports touch drags
 * and can hold back its final commit while isDragging() is true. lastValue is the range on screen.
 * The incoming value is copied into it only when no change and no drag is in progress.
 * currentValue keeps the range to commit later, and isFinishing marks a commit that waits until
 * isDragging turns false. Raising customRevision recreates the Material slider from lastValue.
 */
package app.search

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SliderDefaults
import androidx.compose.material.RangeSlider as MaterialRangeSlider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlin.math.roundToInt
import app.theme.AppTheme
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RangeSlider(
    value: IntRange,
    range: IntRange,
    enabled: Boolean,
    isDragging: () -> Boolean,
    modifier: Modifier,
    onValueChangeFinished: (IntRange) -> Unit,
    onValueChange: (IntRange) -> Unit,
    onDragStateChanged: (Boolean) -> Unit
) {
    val rangeMin = range.first
    val rangeMax = range.last

    // Clamps the incoming range into the limits, with the end never below the start, so 10..90
    // within 18..80 becomes 18..80. coerceIn throws if its bounds cross, so range must not be
    // empty.
    val safeStart = value.first.coerceIn(rangeMin, rangeMax)
    val safeValue = IntRange(safeStart, value.last.coerceIn(safeStart, rangeMax))

    val isChanging = remember { mutableStateOf(false) }
    // Keyed on range, so new limits restart the shown value from safeValue.
    val lastValue = remember(range) { mutableStateOf(safeValue) }
    val customRevision = remember { mutableStateOf(0) }
    val currentValue = remember { mutableStateOf(safeValue) }
    val isFinishing = remember { mutableStateOf(false) }

    val touchSlop = LocalViewConfiguration.current.touchSlop
    val dragging = isDragging()
    val sliderEnabled = enabled && !dragging

    // Outside updates are adopted only while idle, so a value echoed back during a touch or a drag
    // does not move the thumb.
    LaunchedEffect(safeValue, isChanging.value, dragging) {
        if (!dragging && !isChanging.value) {
            lastValue.value = safeValue
        }
    }

    // A disabled slider installs no gesture detector, so the drag is reported as ended here.
    LaunchedEffect(sliderEnabled) {
        if (!sliderEnabled) onDragStateChanged(false)
    }

    // Finishes a commit that onValueChangeFinished put off, once dragging ends: it shows and
    // reports currentValue.
    LaunchedEffect(dragging) {
        if (!dragging && isFinishing.value) {
            isFinishing.value = false
            isChanging.value = false
            lastValue.value = currentValue.value
            onValueChangeFinished(currentValue.value)
        }
    }

    // Changing the revision rebuilds the slider from the stored value
    key(customRevision.value) {
        val shownValue = lastValue.value
        // The slider is disabled while dragging, but this alpha dims it only when enabled is
        // false.
        val disabledAlpha = if (enabled) 1f else 0.4f
        // steps is one less than the span, so every integer is a stop: 18..80 gives 61 steps and
        // 63 positions.
        MaterialRangeSlider(
            value = shownValue.first.toFloat()..shownValue.last.toFloat(),
            onValueChange = { newValue ->
                if (!isDragging()) {
                    // Rounds to whole values with the end kept at or above the start, so
                    // 24.6..40.2 becomes 25..40. onValueChange fires only when that rounded range
                    // differs from the shown one.
                    val start = newValue.start.roundToInt().coerceIn(range.first, range.last)
                    val end = newValue.endInclusive.roundToInt().coerceIn(start, range.last)
                    val changed = IntRange(start, end)
                    isChanging.value = true
                    isFinishing.value = false
                    if (changed != lastValue.value) {
                        lastValue.value = changed
                        onValueChange(changed)
                    }
                }
            },
            modifier = modifier.pointerInput(sliderEnabled, touchSlop) {
                if (!sliderEnabled) return@pointerInput
                // Reports a drag once a pointer has moved past the touch slop
                awaitEachGesture {
                    // requireUnconsumed = false lets this detector see presses the slider itself
                    // consumes.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    currentValue.value = lastValue.value
                    var dragStarted = false
                    while (true) {
                        // Follows only the first pointer; the gesture ends when it lifts or drops
                        // out of the event.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        if (!dragStarted && (change.position - down.position).getDistance() > touchSlop) {
                            dragStarted = true
                            onDragStateChanged(true)
                        }
                    }
                    if (dragStarted) onDragStateChanged(false)
                }
            },
            enabled = sliderEnabled,
            valueRange = rangeMin.toFloat()..rangeMax.toFloat(),
            steps = (rangeMax - rangeMin - 1).coerceAtLeast(0),
            onValueChangeFinished = {
                isChanging.value = false
                onDragStateChanged(false)
                if (isDragging()) {
                    // A drag is still active, so the commit waits for the dragging effect above.
                    currentValue.value = lastValue.value
                    isFinishing.value = true
                } else {
                    // Commits now and bumps the revision so the slider rebuilds from lastValue.
                    onValueChangeFinished(lastValue.value)
                    customRevision.value += 1
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = AppTheme.colors.accent,
                disabledThumbColor = AppTheme.colors.accent.copy(alpha = disabledAlpha),
                activeTrackColor = AppTheme.colors.accent,
                inactiveTrackColor = AppTheme.colors.inactive,
                disabledActiveTrackColor = AppTheme.colors.accent.copy(alpha = disabledAlpha),
                disabledInactiveTrackColor = AppTheme.colors.inactive.copy(alpha = disabledAlpha),
                activeTickColor = AppTheme.colors.accent,
                inactiveTickColor = AppTheme.colors.inactive,
                disabledActiveTickColor = AppTheme.colors.accent.copy(alpha = disabledAlpha),
                disabledInactiveTickColor = AppTheme.colors.inactive.copy(alpha = disabledAlpha)
            )
        )
    }
}
