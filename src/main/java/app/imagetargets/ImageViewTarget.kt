/*
 * Shows loaded bitmaps in an ImageView; both preparing and failing clear the image.
 */
package app.imagetargets

import android.graphics.Bitmap
import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * Таргет, для изображения ImageView
 * @property viewRef Ссылка на виджет
 */
class ImageViewTarget(view: ImageView?) : ImageLoaderTarget() {

    /**
     * A weak reference lets the view be collected; a null or collected view makes every callback
     * do nothing.
     */
    private val viewRef = view?.let { WeakReference(it) }

    override fun setPrepare() {
        viewRef?.get()?.setImageDrawable(null)
    }

    override fun setData(bitmap: Bitmap) {
        viewRef?.get()?.setImageBitmap(bitmap)
    }

    override fun setError() {
        viewRef?.get()?.setImageDrawable(null)
    }
}
