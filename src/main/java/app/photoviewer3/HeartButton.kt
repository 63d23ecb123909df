/*
 * Draws a 50 dp circle (the shared IconSize) in the theme's control colour, faded by the size
 * value, with a 24 dp accent-tinted heart centred inside that calls onClick when tapped.
 */
package app.photoviewer3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.ThemeColors
import app.ui.components.tappable
import mint.dating.R

@Composable
fun HeartButton(
    size: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Alpha comes first in the chain, so the circle and the icon fade together; size comes before
    // background, so the circle is exactly 50 dp.
    Box(
        modifier = modifier
            .alpha(size)
            .size(IconSize)
            .background(AppThemes.shapeSmall.current.control, CircleShape)
            .tappable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_heart_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.accent
        )
    }
}
