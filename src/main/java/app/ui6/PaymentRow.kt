/*
 * Renders a 56dp-tall row with a text label and an optional count badge, and adds a full-width
 * divider below the row when it is selected. A click handler is attached only when onClick is
 * non-null. With a null callback the row gets no click ripple or click semantics.
 */
package app.ui6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.state.drawFullDivider
import app.theme.AppTheme

@Composable
internal fun PaymentRow(
    text: String,
    isSelected: Boolean,
    count: Int?,
    onClick: (() -> Unit)?,
) {
    var isPressed by remember { mutableStateOf(false) }
    var modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
    // This is appended after the size modifiers, so the touch target covers the whole 56dp row.
    if (onClick != null) {
        modifier = modifier.clickable(onClick = onClick)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted column takes the width the badge leaves, which pushes the badge to the end.
        // Its 16dp padding also insets the label vertically inside the fixed height.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(16.dp),
        ) {
            Text(
                text = text,
                style = AppTheme.typography.body18,
            )
        }
        if (count != null) {
            // The badge is composed under medium content alpha, so it reads as secondary to the
            // label.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                CountBadgeComposable(count = count)
            }
        }
    }
    // The divider is emitted after the Row as a sibling, so it lands in the caller's layout below
    // the row, not inside it.
    if (isSelected) {
        drawFullDivider(modifier = Modifier.fillMaxWidth())
    }
}
