/*
 * Sends clicks from whichever view it is attached to on to handleClick of the activity's
 * closeButton.
 */
package app.photo.screens

import android.view.View
import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity

class PhotoFullScreenClickListener(private val activity: PhotoFullScreenActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.binding.closeButton.handleClick()
    }

}
