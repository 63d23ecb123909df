/*
 * Click listener that opens the photo viewer's menu by casting the binding's menuFrame to
 * TaborMenuFrame and calling showMenu.
 */
package fenbefen

import android.view.View
import ru.dalmenix.search2.activities.fenbefen.search.fullscreen.FenbefenPhotoViewerActivity
import ru.dalmenix.search2.widgets.menuframe.TaborMenuFrame

class PhotoViewerMenuClickListener(private val activity: FenbefenPhotoViewerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity.binding.menuFrame as TaborMenuFrame).showMenu()
    }
}
