/*
 * Shows a bitmap in a TaborImageView held only through a WeakReference, so this target does not
 * keep the view alive. The preparing and error states both show the same empty album drawable.
 */
package ru.dalmenix.search2.activities.store

import android.graphics.Bitmap
import java.lang.ref.WeakReference
import ru.dalmenix.search.R
import app.imagetargets.ImageLoaderTarget
import ru.dalmenix.search2.widgets.TaborImageView

class PlaceholderImageTarget(taborImageView: TaborImageView) : ImageLoaderTarget() {
    private val weakView = WeakReference(taborImageView)
    /**
     * Becomes null once the view has been collected, and every hook then does nothing.
     */
    private val taborImageView: TaborImageView?
        get() = weakView.get()

    override fun setError() {
        taborImageView?.setDrawableResource(R.drawable.photo_empty_dummy_album)
    }

    override fun setPrepare() {
        taborImageView?.setDrawableResource(R.drawable.photo_empty_dummy_album)
    }

    override fun setData(bitmap: Bitmap) {
        taborImageView?.setBitmap(bitmap)
    }
}
