/*
 * Shows a drawable resource as a tinted icon centred in a square of the given size, clipped to a
 * circle and clickable. The caller's modifier is applied first, and the fixed size follows it.
 */
package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * An icon in a round touch area of the given size, tinted, that runs onClick when tapped.
 */
@Composable
fun ClickableIcon(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    size: Dp,
    tint: Color,
    onClick: () -> Unit,
) {
    // Clip comes before clickable, so the press indication is drawn inside the circle rather than
    // the square.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // With a null content description, accessibility services get no label from the icon
        // itself.
        Icon(painter = painterResource(id = icon), contentDescription = null, tint = tint)
    }
}
