package app.postphoto.listeners

import android.view.View
import mint.dating.R
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame
import ru.dalmenix.search2.activities.feeds.post.fullscreen.PostPhotoViewerActivity

/**
 * Holds only the activity; any click, whichever view sent it, shows or hides the activity's menu.
 */
class FullscreenClickListener(private val activity: PostPhotoViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<TaborMenuFrame>(R.id.menuFrame).toggleMenus()
    }
}
