/*
 * Shows the location screen's progress view only when the value is true; both false and null hide
 * it.
 */
package app.listeners3

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity

class ProgressVisibilityObserver(
        private val activity: ChangeLocationActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        activity.binding.progressView.isVisible = value == true
    }

}
