/*
 * Lays out the age section as three siblings, placed by whatever layout the caller gives them: a
 * text row, a 16 dp gap and a full-width range slider. The row shows lookingForLabel on the left
 * and ageRangeText right-aligned. The slider receives ageRange as its value and limitAgeRange as
 * its bounds, and its change, finish and drag callbacks are passed through unchanged.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
@Composable
fun SearchMainCardContent(
    lookingForLabel: String,
    ageRangeText: String,
    ageRange: IntRange,
    limitAgeRange: IntRange,
    enabled: Boolean,
    isDragging: () -> Boolean,
    onAgeRangeChangeFinished: (IntRange) -> Unit,
    onAgeRangeChange: (IntRange) -> Unit,
    onDragStateChanged: (Boolean) -> Unit
) {
    // Both texts have weight 1f, so each gets half of the width left after the 16 dp spacing. A
    // long label wraps inside its half instead of pushing the range text aside.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = lookingForLabel,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.text14
        )
        Text(
            text = ageRangeText,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.End,
            style = LocalAppTypography.current.text14M
        )
    }
    Spacer(Modifier.height(16.dp))

    // The slider clamps ageRange into limitAgeRange, so the range drawn on the slider can differ
    // from the one written in ageRangeText.
    RangeSlider(
        value = ageRange,
        range = limitAgeRange,
        enabled = enabled,
        isDragging = isDragging,
        modifier = Modifier.fillMaxWidth(),
        onValueChangeFinished = onAgeRangeChangeFinished,
        onValueChange = onAgeRangeChange,
        onDragStateChanged = onDragStateChanged
    )
}
