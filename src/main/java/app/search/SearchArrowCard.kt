/*
 * Draws a full-width card that is clipped to rounded corners, filled with a background color that
 * defaults to the theme's card background, and holds its content in a padded column. The caller's
 * modifier comes after the clip and background, so anything it draws stays inside the rounded
 * shape. An optional click handler makes the whole card clickable without a pressed-state
 * indication.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

@Composable
fun SearchMainCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    background: Color = LocalAppColors.current.cardBackground,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    isShadow: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Corner radius is given in percent of the card size.
    val shape = RoundedCornerShape(16)

    // The order matters: fillMaxWidth sets the size, clip bounds all later drawing, and the fill
    // is drawn before any caller modifier.
    var cardModifier = Modifier
        .fillMaxWidth()
        .clip(shape)
        .background(background)
        .then(modifier)
        .then(if (isShadow) Modifier.drawWithContent { drawContent() } else Modifier)

    if (onClick != null) {
        // clickable is added before padding, so the touch area covers the padded region as well.
        cardModifier = cardModifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )
    }

    // Padding is applied last, inside the clip and background, so it insets only the content and
    // not the card's fill.
    Column(
        modifier = cardModifier.padding(contentPadding),
        content = content,
    )
}
