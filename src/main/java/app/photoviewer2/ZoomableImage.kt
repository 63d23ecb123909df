/*
 * Shows one photo loaded with Coil, scaled and shifted by zoom and offset state that two
 * pointer-input handlers update. The state is held by remember and passed by reference to the
 * reset effect and both handlers. The graphics layer reads it during composition, so each handler
 * write recomposes the image with the new transform.
 */
package app.photoviewer2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

@Composable
internal fun ZoomableImage(
    photo: PhotoDetails,
    onTap: () -> Unit,
    onZoomChanged: (Boolean) -> Unit,
    version: Long,
    onImageLoaded: () -> Unit,
) {

    // Scale starts at 1, the unzoomed fit. Offset and measured size start at zero until the box is
    // laid out.
    val zoomState = remember { mutableFloatStateOf(1f) }
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // сброс
    LaunchedEffect(photo.photoId) {
        // Keyed on photoId, so this block reruns, cancelling the previous run, whenever a
        // different photo is shown.
        ZoomableImageReset(onZoomChanged, zoomState, offsetState)
    }

    // Both handlers are keyed on Unit and built once by remember, so they keep the first callbacks
    // passed in.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { sizeState.value = it }
            // обработчик на 1-пальцевое
            .pointerInput(Unit, remember { PhotoZoomGestureHandler(onZoomChanged, zoomState, offsetState, onTap) })
            // обработка 2-пальцевого зажимания
            .pointerInput(Unit, remember { ZoomGestureHandler(onZoomChanged, zoomState, offsetState, sizeState) }),
    ) {
        // рисуем, кешируем по ссылке + версия

        val url = photo.url

        // The cache key joins url and version, so a new version makes Coil treat the same url as a
        // new entry.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(url).apply { memoryCacheKey("${url}_${version}") }.build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = zoomState.floatValue,
                    scaleY = zoomState.floatValue,
                    translationX = offsetState.value.x,
                    translationY = offsetState.value.y,
                ),
            onSuccess = { onImageLoaded() },
            contentScale = ContentScale.Fit,
        )
    }
}
