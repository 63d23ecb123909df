/*
 * Draws a pill-shaped choice row: a capitalised single-line label that takes the spare width, then
 * a 20 dp round indicator at the end. The selected flag picks the fill, the border and the
 * indicator style. The caller keeps the selection state and changes it in response to onClick.
 */
package app.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.theme.withDefaultTextStyle
import mint.dating.R

@Composable
fun SelectableRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Only the first character is uppercased, so "yes please" becomes "Yes please" and the rest of
    // the text is left as given.
    val label = text.replaceFirstChar { it.uppercaseChar() }
    val colors = LocalThemeColors.current
    val background = if (selected) colors.accentContainer else colors.surface
    val border = if (selected) colors.accent else colors.outline
    val shape = CircleShape

    // The row is clipped before clickable is applied, so the press ripple stays inside the circle
    // shape. Padding comes after clickable, so the whole padded area responds to taps.
    Row(
        modifier = Modifier
            .background(background, shape)
            .border(1.dp, border, shape)
            .clip(shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width left after the spacer and the indicator, so
        // long text is cut off with an ellipsis instead of pushing the indicator out of the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalCustomTypography.current.optionText.withDefaultTextStyle()
        )
        Spacer(Modifier.width(16.dp))
        // Round indicator: filled with a check mark when selected, empty outline otherwise
        if (selected) {
            // The selected circle's border uses the same colour as its fill, so it looks the same
            // size as the 2 dp outline of the empty circle.
            Box(
                Modifier
                    .size(20.dp)
                    .background(colors.checkedIndicator, shape)
                    .border(2.dp, colors.checkedIndicator, shape)
            ) {
                // contentDescription is null, so accessibility services treat the check image as
                // decorative.
                Image(
                    painter = painterResource(R.drawable.ic_checked),
                    contentDescription = null
                )
            }
        } else {
            Box(
                Modifier
                    .size(20.dp)
                    .border(2.dp, colors.uncheckedIndicator, shape)
            )
        }
    }
}
