/*
 * Draws a 40 dp circular icon button with a light shadow, a theme-colored background and tint, and
 * a click handler announced with the button role.
 */
package app.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * icon is a drawable resource ID, loaded through painterResource.
 */
@Composable
fun TintedIconButton(
    icon: Int,
    modifier: Modifier = Modifier,
    tint: Color = LocalAppColors.current.iconButtonContent,
    background: Color = LocalAppColors.current.iconButtonBackground,
    onClick: () -> Unit
) {
    // Order matters here: shadow runs before background so it shows outside the circle, and clip
    // comes before clickable so the press ripple stays inside the circle.
    Box(
        modifier = modifier
            .size(40.dp)
            .shadow(
                elevation = 1.dp,
                shape = CircleShape,
                clip = false,
                ambientColor = Color(0x66000000),
                spotColor = Color(0x66000000)
            )
            .background(background, CircleShape)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon has no content description and is nudged 1 dp below center.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.offset(y = 1.dp)
        )
    }
}
