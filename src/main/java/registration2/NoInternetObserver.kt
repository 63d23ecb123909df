/*
 * Shows the activity's no-internet view only for true.
 */
package registration2

import android.view.View
import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.registration.RegistrationActivity

class NoInternetObserver(
    private val activity: RegistrationActivity
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        activity.binding.noInternet.noInternetConnectionView.apply {
            // Both null and false hide the view with GONE.
            visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
