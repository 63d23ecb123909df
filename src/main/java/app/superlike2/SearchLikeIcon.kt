/*
 * Draws an 85dp round badge with a soft dark shadow, filled with the theme's like badge colour,
 * with a white like icon centred in it.
 */
package app.superlike2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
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
import mint.dating.R
import app.theme.LocalAppColors
@Composable
internal fun drawLikeIcon(modifier: Modifier) {
    // The shadow comes before clip so it is drawn outside the circle and not cut off, while the
    // rectangular background after clip is cut to the circle.
    Box(
        modifier = modifier.size(85.dp)
            .shadow(
                4.dp,
                CircleShape,
                clip = false,
                ambientColor = Color(0x99000000),
                spotColor = Color(0x99000000),
            )
            .clip(CircleShape)
            .background(LocalAppColors.current.likeBadgeBackground, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The content description comes from a string resource, so screen readers announce the
        // badge.
        Icon(
            painter = painterResource(R.drawable.icn_like),
            contentDescription = stringResource(R.string.fenbefen_search_like),
            tint = Color.White,
        )
    }
}
