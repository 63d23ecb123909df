package app.postphoto.listeners

import android.view.View
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity

/**
 * Holds only the activity; any click, whichever view sent it, toggles the activity's photo viewer.
 */
class FullscreenClickListener(private val activity: PostPhotoViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding.photoViewer.toggle()
    }
}
