/*
 * Draws a compact chip-style option: a capitalised single-line label centred in a box with the
 * theme's medium rounded corners. When the option is selected, the box is filled with the accent
 * colour and the text uses the on-accent colour. Otherwise the box shows the surface colour with
 * an outline. The caller keeps the selection state and receives taps through onClick.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalCustomShapes
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.theme.withDefaultTextStyle

@Composable
fun TextOptionRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val label = text.replaceFirstChar { it.uppercaseChar() }
    val colors = LocalThemeColors.current
    val background = if (selected) colors.accent else colors.surface
    // When the option is selected, the border has the same colour as the fill, so the 1 dp edge
    // blends into the box.
    val border = if (selected) colors.accent else colors.outline
    val shape = LocalCustomShapes.current.cornerM

    // The box sizes itself to the text plus 8 dp of horizontal and 6 dp of vertical padding.
    // Clipping before clickable keeps the ripple inside the rounded corners.
    Box(
        modifier = Modifier
            .background(background, shape)
            .border(1.dp, border, shape)
            .clip(shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) colors.onAccent else colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalCustomTypography.current.chipText.withDefaultTextStyle()
        )
    }
}
