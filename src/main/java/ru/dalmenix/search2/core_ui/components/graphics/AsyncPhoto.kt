/*
 * Shows a remote image inside a Box and loads it through either Coil or an ImageLoader fetched
 * from ServiceLocator, chosen by useCoil. Both paths set the same two state flags, isLoading and
 * hasError, and report the outcome through the optional onDone callback. After the image, the Box
 * draws ErrorSquare when loading failed and otherwise LoadingSquare with the loading flag, each
 * sized to the Box. A null url starts no load, so the flags stay at loading with no error.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.dalmenix.search2.asyncLoadImageToTarget
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.core_ui.theme.MainTheme
import org.quanotro.utils.ServiceLocator

/**
 * The placeholder background is added to the caller's modifier only when showPlaceholder is true,
 * and the image and overlays match the size of that Box.
 */
@Composable
fun AsyncPhoto(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    useCoil: Boolean = true,
    size: Int? = null,
    showPlaceholder: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
    onDone: ((Result<Unit>) -> Unit)? = null
) {
    // Both flags are keyed on url, so a new url recreates them as loading with no error instead of
    // keeping the previous url's result.
    val hasError = remember(url) { mutableStateOf(false) }
    val isLoading = remember(url) { mutableStateOf(true) }
    Box(
        modifier = if (showPlaceholder) modifier.background(MainTheme.colors.placeholderBg) else modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (url != null) {
            if (useCoil) {
                val context = LocalContext.current
                // When size is given, Coil is asked for that size on both sides, so size 200
                // requests 200 by 200 pixels. Without it, the request sets no size.
                val request = ImageRequest.Builder(context).data(url).let {
                    if (size != null) it.size(size) else it
                }.build()
                AsyncImage(
                    model = request,
                    contentDescription = contentDescription,
                    modifier = Modifier.matchParentSize(),
                    onSuccess = {
                        isLoading.value = false
                        hasError.value = false
                        onDone?.invoke(Result.success(Unit))
                    },
                    onError = {
                        isLoading.value = false
                        hasError.value = true
                        onDone?.invoke(Result.failure(it.result.throwable))
                    },
                    contentScale = contentScale
                )
            } else {
                // Loads the bitmap through the app's own image loader instead of Coil
                val imageLoader = remember { ServiceLocator.getService(ImageLoader::class.java) }!!
                val image = remember { mutableStateOf<ImageBitmap?>(null) }
                // The effect restarts whenever url changes. isLoading is cleared before the result
                // is checked, so it ends false on both success and failure.
                LaunchedEffect(url) {
                    image.value = imageLoader.asyncLoadImageToTarget(null, url).let {
                        isLoading.value = false
                        if (it != null) {
                            hasError.value = false
                            onDone?.invoke(Result.success(Unit))
                            it.asImageBitmap()
                        } else {
                            hasError.value = true
                            // A null result from the loader carries no throwable, so a plain
                            // exception is passed to onDone as the failure.
                            onDone?.invoke(Result.failure(Exception("Not loaded")))
                            null
                        }
                    }
                }
                val bitmap = image.value
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = contentDescription,
                        modifier = Modifier.matchParentSize(),
                        contentScale = contentScale
                    )
                }
            }
        }
        // These squares are drawn after the image, so they sit above it. LoadingSquare is drawn in
        // every state without an error, including after success, and it only receives the flag.
        if (hasError.value) {
            ErrorSquare(Modifier.matchParentSize())
        } else {
            LoadingSquare(isLoading.value, Modifier.matchParentSize())
        }
    }
}
