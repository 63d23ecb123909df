/*
 * Draws the rival's photo resource clipped to the given shape, in a square box of the given size.
 */
package app.superlike2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun ImageOverlayContent(
    rival: Rival,
    size: Dp,
    shape: r0.f_2
) {
    // A null contentDescription makes accessibility services skip the image. Fit scales it to lie
    // wholly inside the box, so it may not fill the clipped area.
    Image(
        painter = painterResource(rival.photoRes),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(shape = shape),
        contentScale = ContentScale.Fit
    )
}
