/*
 * Shows the activity's indicator view only for true. False and null both set it to GONE, which
 * also takes it out of layout.
 */
package app.application

import android.view.View
import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.application.ApplicationActivity

class VisibilityObserver(
    val activity: ApplicationActivity
) : Observer<Boolean?> {

    override fun onChanged(isVisible: Boolean?) {
        activity.getIndicatorView().visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }
}
