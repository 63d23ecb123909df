package app.headerbackground

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import kotlinx.coroutines.CoroutineScope

// Builds the low and high blur layers for the image; any failure gives null.
internal fun headerBackgroundImagesLambda(imageSource: ImageBitmap): suspend CoroutineScope.() -> HeaderBackgroundImages? = {
    runCatching {
        // runCatching catches any Throwable, so a failed allocation or blur leaves the header
        // without images.
        createBlurredImages(imageSource.asAndroidBitmap())
    }.getOrNull()
}
