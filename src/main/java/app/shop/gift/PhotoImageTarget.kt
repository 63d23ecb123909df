/*
 * Feeds image-loading callbacks into a TaborImageView held only weakly, so a pending load neither
 * keeps the view alive nor touches it once it is collected; the error and preparing states show
 * the same placeholder drawable.
 */
package app.shop.gift

import android.graphics.Bitmap
import app.imagetargets.ImageLoaderTarget
import java.lang.ref.WeakReference
import mint.dating.R
import ru.dalmenix.search2.widgets.TaborImageView

class PhotoImageTarget(view: TaborImageView) : ImageLoaderTarget() {
    private val viewRef: WeakReference<TaborImageView> = WeakReference(view)
    override fun setData(data: Bitmap) {
        val view = viewRef.get()
        view?.setBitmap(data)
    }

    override fun setError() {
        val view = viewRef.get()
        view?.setDrawableResource(R.drawable.photo_empty_dummy_album)
    }

    override fun setPrepare() {
        val view = viewRef.get()
        view?.setDrawableResource(R.drawable.photo_empty_dummy_album)
    }
}
