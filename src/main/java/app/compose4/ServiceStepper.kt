/*
 * Draws a titled card with a discrete slider for picking an index from 0 to count minus 1. Local
 * state holds the thumb position, the last index reported, and whether a drag is in progress. A
 * LaunchedEffect pushes outside changes of value into that state through ServiceSliderCardSync,
 * which leaves the state alone while a drag is in progress. During a drag, onValueChanging fires
 * once per new index, and onItemSelected fires with the final index when the drag ends.
 */
package app.compose4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import app.ui.html.thenIf
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.isDarkTheme

@Composable
fun ColumnScope.ServiceStepper(
    title: String,
    valueText: String,
    value: Int,
    count: Int,
    onItemSelected: (Int) -> Unit,
    onValueChanging: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    highlighted: Boolean = false
) {
    // The slider range must not be empty, the index may be 0.
    val maxValue = (count - 1).coerceAtLeast(1)
    // Example: count 5 gives maxValue 4 and maxIndex 4. Count 1 gives maxValue 1 but maxIndex 0,
    // so the slider still has a range while every position maps to index 0.
    val maxIndex = (count - 1).coerceAtLeast(0)
    // remember has no keys, so these initial values are computed only on first composition. Later
    // changes of value reach the state only through the LaunchedEffect below.
    val sliderPosition = remember { mutableFloatStateOf(value.coerceIn(0, maxValue).toFloat()) }
    val selectedIndex = remember { mutableIntStateOf(value.coerceIn(0, maxIndex)) }
    val isDragging = remember { mutableStateOf(false) }
    LaunchedEffect(value, maxValue) {
        ServiceSliderCardSync(value, maxValue, maxIndex, isDragging, sliderPosition, selectedIndex)
    }
    // highlight is true only when highlighted is set and the theme is not dark. It is the
    // condition given to thenIf together with the centering modifier.
    val highlight = if (highlighted) !isDarkTheme() else false
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .thenIf(highlight, Modifier.align(Alignment.CenterHorizontally)),
        shape = LocalAppShapes.current.card,
        color = LocalAppColors.current.cardBackground,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = LocalAppTypography.current.body
                )
                Text(
                    text = valueText,
                    style = LocalAppTypography.current.body
                )
            }
            // steps is count minus 2, the number of stops between the two ends. With count 5 the
            // thumb snaps to 0, 1, 2, 3 and 4; with count 1 or 2 there are no inner stops. The raw
            // position is rounded and clamped to maxIndex to get the index.
            Slider(
                value = sliderPosition.floatValue,
                onValueChange = { position ->
                    isDragging.value = true
                    sliderPosition.floatValue = position
                    val index = position.roundToInt().coerceIn(0, maxIndex)
                    if (index != selectedIndex.intValue) {
                        // Only a change of index is reported, so moving within one stop does not
                        // call onValueChanging repeatedly. onItemSelected later reads this stored
                        // index, not the raw position.
                        selectedIndex.intValue = index
                        onValueChanging?.invoke(index)
                    }
                },
                enabled = enabled,
                valueRange = 0f..maxValue.toFloat(),
                steps = (count - 2).coerceAtLeast(0),
                onValueChangeFinished = {
                    isDragging.value = false
                    onItemSelected(selectedIndex.intValue)
                }
            )
        }
    }
}
