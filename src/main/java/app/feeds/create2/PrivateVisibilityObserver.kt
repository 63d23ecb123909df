/*
 * Shows the private-post info view for true, and hides it for both false and null.
 */
package app.feeds.create2

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity

class PrivateVisibilityObserver(
    private val activity: SelectPostTypeActivity
): Observer<Boolean?> {

    override fun onChanged(isVisible: Boolean?) {
        activity.binding.privateInfoView.isVisible = isVisible ?: false
    }
}
