/*
 * Shows five star toggles in a row, each starred when its position is at most rating. Tapping a
 * star reports that position, so the rating itself is kept by the caller.
 */
package app.ui.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RatingBar(
    rating: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onRateChange: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A rating of 0 or less shows no stars, and any rating above 5 fills all five.
        for (i in 1..5) {
            IconToggleButton(
                checked = i <= rating,
                onCheckedChange = { onRateChange(i) },
                enabled = enabled
            ) {
                StarIcon(starred = i <= rating)
            }
        }
    }
}
