/*
 * Renders a heart icon followed by a count as one clickable row, switching to the filled heart
 * when isLiked is true.
 */
package app.photoviewer2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.modifier.clickableModifier
import mint.dating.R

@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    isLiked: Boolean,
    hideCount: Boolean = false,
    countText: String,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.clickableModifier(onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Liked uses Color.Unspecified so the filled drawable keeps its own colours; the outline
        // heart is tinted with the inactive icon colour.
        Icon(
            painter = painterResource(if (isLiked) R.drawable.ic_heart_24_filled else R.drawable.ic_heart_24),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = if (isLiked) Color.Unspecified else LocalAppColors.current.iconInactive
        )
        // The leading space separates the count from the icon. hideCount only sets alpha to 0, so
        // the text keeps its width and the row does not shift when the count is hidden or shown.
        Text(
            text = " " + countText,
            modifier = Modifier.alpha(if (!hideCount) 1f else 0f),
            color = LocalAppColors.current.counterText,
            style = LocalAppTypography.current.body
        )
    }
}
