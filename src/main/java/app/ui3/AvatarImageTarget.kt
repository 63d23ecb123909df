/*
 * Forwards image loader callbacks to an avatar view held only through a weak reference, so every
 * callback does nothing once the view is collected. A loaded bitmap replaces the shown one only if
 * it is at least as wide.
 */
package app.ui3

import android.graphics.Bitmap
import app.imagetargets.ImageLoaderTarget
import java.lang.ref.WeakReference
import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView

internal class AvatarImageTarget(view: UserPhotoHeartsView) : ImageLoaderTarget() {

    private val viewRef = WeakReference(view)
    private val view: UserPhotoHeartsView? get() = viewRef.get()
    /**
     * Starts at 0 and is never reset, even by setPrepare. After a 200px bitmap is shown, a later
     * 100px one is ignored.
     */
    private var lastWidth = 0

    override fun setPrepare() {
        view?.setAvatarPreparing(true)
        view?.setAvatarImage(null)
    }

    override fun setData(data: Bitmap) {
        val bitmap: Bitmap? = data
        view?.setAvatarPreparing(false)
        // Only show an image that is at least as wide as the one already shown
        if ((bitmap?.width ?: 0) >= lastWidth) {
            lastWidth = bitmap?.width ?: 0
            view?.setAvatarImage(bitmap)
        }
    }

    override fun setError() {
        view?.setAvatarPreparing(false)
        view?.setAvatarImage(null)
    }
}
