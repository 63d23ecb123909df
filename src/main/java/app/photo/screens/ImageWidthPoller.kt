/*
 * Runs on the activity's handler and schedules itself again. Each run reads the image view's
 * measured width and changes the view state only when that width differs from activity.lastWidth.
 */
package app.photo.screens

import android.graphics.PointF
import ru.dalmenix.search2.activities.photos.PhotoViewActivity

// Polls the image width and resets the image view whenever the width changes
class ImageWidthPoller(private val activity: PhotoViewActivity) : Runnable {

    override fun run() {
        val imageView = activity.binding.imageView
        val currentWidth = imageView.measuredWidth
        if (currentWidth != activity.lastWidth) {
            imageView.also {
                it.c0 = null
                // Update zoom
                val minScale = it.r().coerceAtLeast(0f)
                it.C = it.j.coerceAtMost(minScale)
                // Recenter
                if (it.d0) {
                    it.D = PointF((it.x() / 2).toFloat(), (it.w() / 2).toFloat())
                } else {
                    it.D = PointF(0f, 0f)
                }
                // Redraw
                it.invalidate()
            }
        }
        // Saved on every run, so the next run compares against this width and not an older one.
        activity.lastWidth = currentWidth

        // Posts a new poller 50 ms later, so the loop goes on until the handler's callbacks are
        // removed.
        activity.handler.postDelayed(ImageWidthPoller(activity), 50)
    }

}
