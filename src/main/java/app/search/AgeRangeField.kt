/*
 * Shows the age range row inside SearchMainCard by handing every argument unchanged to
 * SearchMainCardContent, which draws the label, the range text and the integer range slider and
 * passes the slider's change, finish and drag callbacks straight through.
 */
package app.search

import androidx.compose.runtime.Composable

@Composable
fun AgeRangeField(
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
    SearchMainCard {
        SearchMainCardContent(
            lookingForLabel = lookingForLabel,
            ageRangeText = ageRangeText,
            ageRange = ageRange,
            limitAgeRange = limitAgeRange,
            enabled = enabled,
            isDragging = isDragging,
            onAgeRangeChangeFinished = onAgeRangeChangeFinished,
            onAgeRangeChange = onAgeRangeChange,
            onDragStateChanged = onDragStateChanged
        )
    }
}
