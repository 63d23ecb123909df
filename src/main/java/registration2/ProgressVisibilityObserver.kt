/*
 * Shows the registration activity's progress bar (View.VISIBLE, 0) when the observed value is
 * true, and hides it with View.GONE (8) for false or null.
 */
package registration2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.registration.RegistrationActivity

class ProgressVisibilityObserver(
    private val activity: RegistrationActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean? == true) {
            activity.binding.progressContainer.progressBar.visibility = 0
        } else {
            activity.binding.progressContainer.progressBar.visibility = 8
        }
    }
}
