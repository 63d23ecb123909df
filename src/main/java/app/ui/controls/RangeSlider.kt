/*
 * Wraps the Material range slider, tinting its track and ticks with the app's accent colours and
 * reporting through onCheckedChange whether the user is pressing the slider. Value changes go
 * straight to onValueChange, while press tracking comes from the trackRangeSliderDragState
 * modifier.
 */
package app.ui.controls

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import androidx.compose.material.RangeSlider as MaterialRangeSlider

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RangeSlider(
    value: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onCheckedChange: (Boolean) -> Unit = {},
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    // The pointer handler restarts only when enabled changes, so reading the callback through this
    // state makes it call the latest onCheckedChange rather than the one captured at first
    // composition.
    val currentOnCheckedChange = rememberUpdatedState(onCheckedChange)
    MaterialRangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.trackRangeSliderDragState(enabled) { currentOnCheckedChange.value(it) },
        enabled = enabled,
        valueRange = valueRange,
        colors = SliderDefaults.colors(
            activeTrackColor = LocalAppColors.current.accent,
            inactiveTrackColor = LocalAppColors.current.inactiveAccent,
            activeTickColor = LocalAppColors.current.accent,
            inactiveTickColor = LocalAppColors.current.inactiveAccent
        )
    )
}
