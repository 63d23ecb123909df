/*
 * Loads a bitmap into a TaborImageView held by weak reference; the avatar_empty_dummy drawable
 * fills it during preparation and on failure.
 */
package app.imagetargets

import android.graphics.Bitmap
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

/**
 * Таргет, для изображения TaborImageView
 * @property viewRef Ссылка на виджет
 */
class TaborImageViewTarget(view: TaborImageView?) : ImageLoaderTarget() {

    /**
     * Once the view is collected, or was null, callbacks change nothing.
     */
    private val viewRef = view?.let { WeakReference(it) }

    override fun setPrepare() {
        viewRef?.get()?.setDrawableResource(R.drawable.avatar_empty_dummy)
    }

    override fun setData(bitmap: Bitmap) {
        viewRef?.get()?.setBitmap(bitmap)
    }

    override fun setError() {
        viewRef?.get()?.setDrawableResource(R.drawable.avatar_empty_dummy)
    }
}
