package app.location.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose2.WordIconButton

/**
 * An icon button of an input bar: the icon of [iconRes] with its [word] under it in [tint], dimmed
 * while the button is not [enabled] (it then takes no tap).
 */
@Composable
fun ChatIconButton(
    @DrawableRes iconRes: Int,
    word: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color,
    onClick: () -> Unit,
) {
    WordIconButton(painterResource(iconRes), word, if (enabled) tint else tint.copy(alpha = 0.38f), onClick, modifier, enabled)
}
