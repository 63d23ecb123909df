/*
 * Fills the country picker each time the country list changes, and keeps the user's own choice
 * across refreshes. A second observer locks the complaint send button while loading.
 */
package app.listeners3

import androidx.lifecycle.Observer
import app.links.countryToIdName
import billing2.BillingSmsComplaintFragment
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity
import ru.dalmenix.search2.data.enums.Country

class ChangeLocationObserver : Observer<List<Country>?> {
    private val activity: ChangeLocationActivity

    constructor(activity: ChangeLocationActivity) {
        this.activity = activity
    }

    override fun onChanged(countries: List<Country>?) {
        val oldSelected = activity.binding.selectView.selectedId
        // A null list empties the picker instead of keeping stale countries.
        activity.binding.selectView.items = countries?.map { it.countryToIdName(activity) } ?: emptyList()
        // -1 means nothing is selected yet. Only in that case is the stored country preselected,
        // so a country the user picked is never overwritten.
        if (oldSelected == -1) {
            // Item ids are Country ordinals, which matches how the click listener indexes
            // Country.values(). The stored countryId is mapped to its ordinal and selected only if
            // that item is present; otherwise the selection stays -1.
            activity.binding.selectView.selectedId =
                    activity.binding.selectView.items.find { idName -> idName.id == Country.fromId(activity.countryId.value).ordinal }?.id ?: -1
        }
    }
}

class ComplaintProgressObserver(
        private val fragment: BillingSmsComplaintFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The send button turns into a spinner and takes no clicks while the complaint is sent.
        val loading = value == true
        fragment.binding.sendView.isEnabled = !loading
        fragment.binding.sendView.setLoading(loading)
    }
}
