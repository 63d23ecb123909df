package app.photo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The image at [url], loaded through coil and scaled by [contentScale]; [crossfade] fades it in
 * once loaded. A null url shows nothing.
 */
@Composable
fun AsyncPhoto(
    url: String?,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(crossfade)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}
