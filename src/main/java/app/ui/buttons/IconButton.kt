/*
 * Draws a circular icon button with its own background colour: a Box of the given size paints the
 * background, clips to a circle, takes the click and centres a tinted icon.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun IconButton(
    iconRes: Int,
    contentDescription: String,
    size: Dp,
    tint: Color,
    background: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // clip comes before clickable so the press ripple stays inside the circle; background takes
    // its own CircleShape and does not rely on the clip.
    Box(
        modifier = Modifier
            .size(size)
            .background(background, CircleShape)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon stays 16dp whatever size is passed, so a larger size only adds background
        // around it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
    }
}
