package ru.dalmenix.search2.core_ui.components.selects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import ru.dalmenix.search.R

/**
 * Five stars in a row; the first [rate] of them are filled. Tapping a star passes its number,
 * 1 to 5, to [onRateChange].
 */
@Composable
fun RateStars(
    rate: Int,
    onRateChange: (Int) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (star in 1..5) {
            WordIconButton(
                painterResource(if (star <= rate) R.drawable.ic_star else R.drawable.icn_star_outline),
                star.toString(),
                Color.Unspecified,
                { onRateChange(star) },
            )
        }
    }
}
