package app.location.ui

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * An icon button of an input bar: the icon of [iconRes] in [tint], dimmed while the button is not
 * [enabled] (it then takes no tap).
 */
@Composable
fun ChatIconButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painterResource(iconRes), contentDescription = null, tint = if (enabled) tint else tint.copy(alpha = 0.38f))
    }
}
