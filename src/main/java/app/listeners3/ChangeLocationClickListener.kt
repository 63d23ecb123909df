/*
 * Handles the save click on the location screen. If the selected country and the typed city both
 * still match the starting values, the screen closes without saving. A blank city or a city that
 * matches no suggestion gets an inline error. Otherwise the country id, city id and city name go
 * to the view model.
 */
package app.listeners3

import android.text.TextUtils
import android.view.View
import mint.dating.R
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity
import ru.dalmenix.search2.data.enums.Country

class ChangeLocationClickListener(private val activity: ChangeLocationActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val oldLocation = activity.initialCity
        // The picker's selectedId is used as an index into Country.values(), so an out-of-range id
        // such as -1 (nothing picked) becomes Country.Unknown.
        val country = Country.values().getOrNull(activity.binding.selectView.selectedId) ?: Country.Unknown
        // If both the country id and the city text equal the initial values, nothing changed, so
        // the screen just finishes.
        if (activity.countryId.value == Country.toId(country) && TextUtils.equals(activity.binding.inputView.text, oldLocation.value)) {
            activity.finish()
            return
        }
        if (activity.binding.inputView.text.isBlank()) {
            activity.binding.inputView.setError(activity.getString(R.string.change_location_specify_city_error))
            return
        }
        // A selectedId of 0 means the typed text was not matched to any suggestion item.
        if (activity.binding.inputView.selectedId == 0) {
            activity.binding.inputView.setError((activity.getString(R.string.change_location_no_such_city)))
            return
        }
        // The name comes from the suggestion whose id equals selectedId; if none is found, the
        // initial city name is used instead.
        val cityName: String = activity.binding.inputView.items
                .firstOrNull { item -> item.id == activity.binding.inputView.selectedId }
                ?.name ?: oldLocation.value
        val viewModel = activity.viewModel.value
        val countryId = Country.toId(country)
        val cityId = activity.binding.inputView.selectedId.toLong()
        // Show progress and send the chosen country and city with the stored phone digits
        viewModel.saveLocation(countryId, cityId, cityName)
    }

}
