/*
 * Lets the user pick one of several variants by dragging a slider whose positions are list
 * indices. A remembered float holds the live position. The caller hears of a new variant only when
 * the rounded position reaches a different id.
 */
package app.velsavik.ui

import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppThemes
import kotlin.math.roundToInt
import ru.dalmenix.structures.IdNameData

@Composable
fun VariantSelector(
    value: IdNameData?,
    variants: List<IdNameData>,
    modifier: Modifier,
    onVariantChange: (IdNameData) -> Unit,
) {
    // A null value, or one not in the list, falls back to index 0.
    val selectedIndexOfVariants = variants.indexOfFirst { it.id == value?.id }.takeIf { it >= 0 } ?: 0
    // The maximum is at least 1, so an empty or single-item list still gets a non-empty range. The
    // slider is then disabled.
    val variantsMax = variants.lastIndex.takeIf { it >= 1 } ?: 1
    val sliderValue = remember { mutableFloatStateOf(selectedIndexOfVariants.toFloat()) }
    // Resets the live position when the selection or the list changes from outside.
    LaunchedEffect(selectedIndexOfVariants, variants) {
        sliderValue.floatValue = selectedIndexOfVariants.toFloat()
    }
    Slider(
        value = sliderValue.floatValue.coerceIn(0f, variantsMax.toFloat()),
        onValueChange = { newValue ->
            sliderValue.floatValue = newValue
            // Report only when the slider lands on a different variant
            val selectedIndex = newValue.roundToInt()
            val selectedValue = variants.getOrNull(index = selectedIndex)
            if (selectedValue?.id != value?.id) {
                // With three variants, dragging to 1.4 rounds to index 1. An index outside the
                // list gives null, so no call is made.
                selectedValue?.let { onVariantChange(it) }
            }
        },
        modifier = modifier,
        enabled = variants.size > 1,
        valueRange = 0f..variantsMax.toFloat(),
        colors = SliderDefaults.colors(
            thumbColor = AppThemes.current.accent,
            activeTrackColor = AppThemes.current.accent,
            inactiveTrackColor = AppThemes.current.outline,
            activeTickColor = AppThemes.current.accent,
            inactiveTickColor = AppThemes.current.outline,
        ),
    )
}
