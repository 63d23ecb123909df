/*
 * Lays out a full-width row in which a content slot and a spacer grow from the start edge ahead of
 * a delete button. Their size follows the progress value read from the State on each
 * recomposition. The button is weighted, so it takes whatever width the slot and spacer leave and
 * narrows as they grow.
 */
package app.comments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.location.ui.ActionButton2
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import mint.dating.R

@Composable
fun BoxWithConstraintsScope.DeleteButtonContent(
    commentBottomPaddingDp: State<Float>,
    onDismissClick: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // Half of the width left after ContentSlotWidth, e.g. maxWidth 360dp minus 40dp gives a 160dp
    // slot.
    val slotWidth = (maxWidth - ContentSlotWidth) / 2
    // Negative values become 0, which hides the slot and spacer. There is no upper bound, so 1.5
    // on a 160dp slot reveals 240dp.
    val progress = commentBottomPaddingDp.value.coerceAtLeast(0f)
    val revealedWidth = slotWidth * progress
    Row(modifier = Modifier.fillMaxWidth()) {
        if (progress > 0f) {
            // The content keeps its full width and is clipped to the revealed part
            Box(
                modifier = Modifier
                    .width(revealedWidth)
                    .clip(RectangleShape),
            ) {
                // The content is measured at the larger of the slot width and the revealed width,
                // so it never shrinks while being revealed, and it grows past the slot once
                // progress exceeds 1.
                content(
                    Modifier
                        .wrapContentWidth(Alignment.Start, unbounded = true)
                        .width(maxOf(slotWidth, revealedWidth)),
                )
            }
            // The gap grows with progress but stops at ContentSlotWidth once progress reaches 1.
            Spacer(Modifier.width(ContentSlotWidth * progress.coerceAtMost(1f)))
        }
        // Because of weight(1f), the button is measured after the Box and Spacer and fills the
        // remaining row width.
        ActionButton2(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.status_delete_button),
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            onClick = onDismissClick,
        )
    }
}
