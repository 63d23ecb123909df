/*
 * Draws a profile avatar at a given size and shape: the gender placeholder when the URL is null or
 * blank, otherwise the remote image over a backdrop of the given color.
 */
package app.profile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import kotlin.text.isNullOrBlank
import app.vo.ProfileVO

@Composable
fun profileAvatarBox(
    profile: ProfileVO,
    size: Dp,
    shape: Shape,
    color: Color,
) {
    // Blank counts as missing too, so an empty URL never starts a load.
    if (profile.avatarUrl.isNullOrBlank()) {
        profileAvatarPlaceholder(
            profile = profile,
            modifier = Modifier
                .size(size)
                .clip(shape),
        )
    } else {
        // requiredSize overrides parent constraints, which keeps the colored backdrop exactly size
        // behind the image until the image draws.
        Box(
            modifier = Modifier
                .requiredSize(size)
                .background(color, shape),
        ) {
            AsyncImage(
                model = profile.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(shape),
            )
        }
    }
}
