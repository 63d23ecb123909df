/*
 * Shows a card with only its bottom corners rounded, holding GuestPagingState with isReviewMode
 * set directly from the dayConfigHint flag.
 */
package profile.day.configuration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.velsavik.ui.CardPlate

@Composable
fun showDayConfigHint(dayConfigHint: Boolean) {
    CardPlate(
        shape = RoundedCornerShape(
            bottomEnd = 16.dp,
            bottomStart = 16.dp,
        ),
    ) {
        GuestPagingState(
            isReviewMode = dayConfigHint,
        )
    }
}
