/*
 * Shows the progress widget only while loading is true, so a null value hides it.
 */
package editpost

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ProgressVisibilityObserver(
    private val activity: EditPostActivity
) : Observer<Boolean?> {

    override fun onChanged(loading: Boolean?) {
        activity.binding.popProgressWidget.visible = loading == true
    }
}
