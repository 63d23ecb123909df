/*
 * Holds two observers. The first turns a finished location save into an OK activity result
 * carrying the city id, city name, country and phone format data, then closes the screen. The
 * second passes complaint errors to the TransitionManager, which it looks up from ServiceLocator
 * on each error, so that it can show them on the fragment.
 */
package app.listeners3

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import account.TransitionManager
import androidx.lifecycle.Observer
import org.quanotro.utils.ServiceLocator
import billing2.BillingSmsComplaintFragment
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity
import ru.dalmenix.search2.activities.settings.phone.location.PhoneLocationViewModel
import ru.dalmenix.search2.client.api.TaborError

class ChangeLocationEventObserver(
        private val activity: ChangeLocationActivity) : Observer<PhoneLocationViewModel.PhoneLocationResult?> {
    override fun onChanged(phoneLocationResult: PhoneLocationViewModel.PhoneLocationResult?) {
        // A null result is ignored, so the screen stays open until a real result arrives.
        phoneLocationResult?.let { result ->
            val intent =
                    Intent()
                            .putExtra("extra.CITY_ID", result.cityId)
                            .putExtra("extra.CITY_NAME", result.cityName)
                            .putExtra("extra.COUNTRY", result.country)
                            .putExtra("extra.PHONE_FORMAT_DATA", result.phoneFormatData as Parcelable)
            // The result must be set before finish() so that the caller receives RESULT_OK
            // together with these extras.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}

class ComplaintErrorObserver(
        private val fragment: BillingSmsComplaintFragment) : Observer<TaborError> {
    override fun onChanged(error: TaborError) {
        ServiceLocator.getService(TransitionManager::class.java).showError(fragment, error)
    }
}
