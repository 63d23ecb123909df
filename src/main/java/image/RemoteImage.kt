package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Draws the image at url, loaded by Coil, cropped to the modifier's size; crossfade fades it in
 * once loaded. A null url draws nothing.
 */
@Composable
fun remoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(url).crossfade(crossfade).build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
