/*
 * Blurs a bitmap with BitmapBlur on the Default dispatcher, then sets the result on the view in
 * the caller's context. If blurring throws, the unblurred source is shown instead.
 */
package app.ui3

import android.graphics.Bitmap
import android.widget.ImageView
import app.webrtc.BitmapBlur
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setBlurredImage(imageView: ImageView, sourceBitmap: Bitmap) {
    try {
        val bitmap = withContext(Dispatchers.Default) {
            BitmapBlur.blur(sourceBitmap, 8)
        }
        imageView.setImageBitmap(bitmap)
    } catch (e: Exception) {
        // Rethrown so that cancelling the coroutine is not treated as a blur failure.
        if (e is CancellationException) throw e
        imageView.setImageBitmap(sourceBitmap)
    }
}
