/*
 * Draws a fixed-size circular close control: a shadowed circle filled with the theme's close
 * background, with the close icon centred in it. It takes no click handler, so any interaction has
 * to come through the modifier the caller passes in.
 */
package app.superlike2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.layout.k
import mint.dating.R
import app.theme.LocalAppColors
@Composable
fun closeButton(
    modifier: Modifier
) {
    // Order matters: the shadow comes before clip so it is not cut off, and clip comes before
    // background, which is why the RectangleShape background still fills only a circle.
    val finalModifier = modifier
        .k(85.dp)
        .shadow(4.dp, CircleShape, false, Color(0x99000000), Color(0x99000000))
        .clip(CircleShape)
        .background(LocalAppColors.current.closeButtonBackground, RectangleShape)

    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        // The content description comes from a string resource so accessibility services can read
        // the icon.
        Icon(
            painter = painterResource(R.drawable.icn_close),
            contentDescription = stringResource(R.string.fenbefen_search_skip),
            tint = Color(0xFFF32D2D)
        )
    }
}
