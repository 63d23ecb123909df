/*
 * Composable that shows a chat image at the size of its own measured box. A LaunchedEffect keyed
 * on the link first waits until onSizeChanged reports a non-zero size. It then builds a Coil
 * request at that size and passes a load function and a URL-refresh function to
 * loadChatImageWithRetry, with a 30-second timeout. The result is written to drawableState and
 * isLoading, which the Box reads to draw the image, the loading overlay or the error icon.
 */
package app.chatimages

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.photo.ImageErrorIcon
import app.photo.LoadingOverlay
import app.theme.LocalAppColors
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

@Composable
fun ChatImageLoader(
        link: ImageLink,
        refreshUrl: suspend (ImageLink) -> String,
        modifier: Modifier,
        contentScale: ContentScale = ContentScale.Crop,
        allowCache: Boolean,
        ) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // Not keyed on link, so the last measured size carries over to a new link; it starts at zero
    // so the effect waits for the first measurement.
    val previewSize = remember { mutableStateOf(IntSize(0, 0)) }
    // Lets the running effect call the newest refreshUrl without restarting when the caller passes
    // a new lambda.
    val refreshLambda = rememberUpdatedState(refreshUrl)
    // Keyed on link, so a new link resets the drawable to null and loading to true.
    val drawableState = remember(link) { mutableStateOf<Drawable?>(null) }
    val isLoading = remember(link) { mutableStateOf(true) }

    // Changing the link cancels the running load and starts a new one.
    LaunchedEffect(link) {
        // Wait until the image area has been measured
        val requestSize = snapshotFlow { previewSize.value }
                .first { it.width > 0 && it.height > 0 }
        val refresh: suspend () -> String = { refreshLambda.value(link) }
        val load: suspend (String) -> Drawable? = { url ->
            val request = ImageRequest.Builder(context)
                    .data(url)
                    .size(requestSize.width, requestSize.height)
                    .scale(if (contentScale == ContentScale.Fit) Scale.FIT else Scale.FILL)
                    .addHeader("Cache-Control", "no-cache")
                    .build()
            (imageLoader.execute(request) as? SuccessResult)?.drawable
        }
        val url = link.url
        // The 30000 ms limit covers the whole retry call, not each single attempt.
        val result = withTimeout(30000) {
            loadChatImageWithRetry(url, allowCache, load, refresh)
        }
        drawableState.value = result
        isLoading.value = false
    }

    Box(
            modifier = modifier
                    .onSizeChanged { previewSize.value = it }
                    .background(LocalAppColors.current.imageBackground)
    ) {
        val drawable = drawableState.value
        if (drawable != null) {
            Image(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = contentScale,
            )
        }
        // The error icon shows only after loading has finished with no drawable; otherwise the
        // overlay is drawn, and it is visible only while loading.
        if (!isLoading.value && drawableState.value == null) {
            ImageErrorIcon(modifier = Modifier.matchParentSize())
        } else {
            LoadingOverlay(modifier = Modifier.matchParentSize(), visible = isLoading.value)
        }
    }
}
