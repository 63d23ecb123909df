/*
 * Draws one selectable plan card of the subscription screen from a SubscriptionUiModel: an
 * optional badge, the duration and price, then optional extra and struck-through lines. The caller
 * owns the selection and passes selected, onClick and highlighted; the card keeps no state of its
 * own.
 */
package app.subscriptions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.AppThemes

/**
 * One plan card: a radio-like surface whose background and half-unit border follow the selection.
 * A card that is not highlighted is drawn at half opacity and takes no clicks. The badge with the
 * plan's special text sits on bgColor; with a large font scale the texts stay in one column.
 */
@Composable
internal fun SurfaceContent(
    shape: Shape,
    selected: Boolean,
    onClick: () -> Unit,
    data: SubscriptionUiModel,
    isTablet: Boolean,
    bgColor: Color,
    highlighted: Boolean,
) {
    // Every colour of the card, from background and borders to text and badge, comes from this one
    // local's current value.
    val colors = AppThemes.shapeSmall.current
    val typography = AppThemes.typography.current
    // Alpha wraps the whole surface, border and text included; clip comes before selectable so the
    // press ripple stays inside the shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (highlighted) 1f else 0.5f)
            .clip(shape)
            .selectable(selected = selected, enabled = highlighted, role = Role.RadioButton, onClick = onClick),
        shape = shape,
        color = if (selected) colors.selectedBackground else colors.background,
        border = BorderStroke(0.5.dp, if (selected) colors.selectedBorder else colors.border),
    ) {
        // spacedBy puts 4 dp only between children that are shown, so a missing badge or extra
        // line leaves no empty gap.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            data.specialText?.let {
                // Padding comes after background, so the coloured fill reaches 8 dp past the text
                // at each side and 2 dp above and below.
                Text(
                    text = it,
                    style = typography.caption,
                    color = colors.onAccent,
                    modifier = Modifier
                        .clip(shape)
                        .background(bgColor)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                )
            }
            // On a tablet the duration and price stack in the column; otherwise they share one
            // row, pushed to opposite edges.
            if (isTablet) {
                Text(text = data.duration, style = typography.text16M, color = colors.textPrimary)
                Text(text = data.priceText, style = typography.text16M, color = colors.textPrimary)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = data.duration, style = typography.text16M, color = colors.textPrimary)
                    Text(text = data.priceText, style = typography.text16M, color = colors.textPrimary)
                }
            }
            data.ecoText?.let { Text(text = it, style = typography.text14, color = colors.accent) }
            // Shown struck through in the secondary colour, below the accent-coloured ecoText when
            // both are set.
            data.discountText?.let {
                Text(
                    text = it,
                    style = typography.text14.copy(textDecoration = TextDecoration.LineThrough),
                    color = colors.textSecondary,
                )
            }
        }
    }
}
