/*
 * Feed helpers: one gathers suspend blocks inside a StateFlow update and then runs them one after
 * another, and one sets an ExoPlayer frame's aspect ratio from a preview's width and height.
 */
package app.feed

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize

suspend fun <T> invokeAllSuspending(closures: List<suspend () -> Unit>, updater: MutableStateFlow<T>) {
    val deferredList = mutableListOf<suspend () -> Unit>()

    // The state is returned unchanged, so this update only serves as the point where the blocks
    // are collected.
    updater.update { data ->
        deferredList.addAll(closures)
        data
    }

    // Every deferred block runs; the first failure is rethrown with the later ones suppressed
    var firstError: Throwable? = null
    deferredList.forEach { suspendBlock ->
        try {
            suspendBlock()
        } catch (e: Throwable) {
            if (firstError == null) {
                firstError = e
            } else {
                firstError!!.addSuppressed(e)
            }
        }
    }

    firstError?.let { throw it }
}

fun AspectRatioFrameLayout.setAspectRatioFromPreview(contentObject: ImgContentPreviewSize?) {
    // Fixed width keeps the width and derives height; with a zero or missing height the ratio is
    // not changed. E.g. 16 by 9 gives about 1.78.
    this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    if (contentObject != null && contentObject.heightSm > 0) {
        this.setAspectRatio(contentObject.widthSm.toFloat() / contentObject.heightSm.toFloat())
    }
}
