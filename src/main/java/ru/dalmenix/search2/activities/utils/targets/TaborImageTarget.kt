package ru.dalmenix.search2.activities.utils.targets

import android.graphics.Bitmap
import app.imagetargets.ImageLoaderTarget
import ru.dalmenix.search2.widgets.TaborImageView

/**
 * Loads an image into a [TaborImageView] through the app's image loader. While loading the view
 * shows its prepare picture (only when it shows nothing yet, unless it always prepares), on error
 * its default picture. The view is held weakly, as its own target holds it.
 */
class TaborImageTarget(view: TaborImageView) : ImageLoaderTarget() {

    private val viewTarget = view.getTarget()

    /** Loads [url]; the url that is already loaded or loading is not asked for again. */
    fun load(url: String) = loadUrl(url)

    override fun setPrepare() = viewTarget.setPrepare()

    override fun setError() = viewTarget.setError()

    override fun setData(data: Bitmap) = viewTarget.setData(data)
}
