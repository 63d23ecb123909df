/*
 * One observer type serves two screens, chosen by kind: 0 selects the observed country in the
 * registration fragment, and any other kind refreshes one row of the feeds settings adapter.
 * Target and value are cast to the types that kind implies, so a mismatched pair fails with a cast
 * exception.
 */
package registration2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.data.enums.Country

class CountryAndInterestsObserver(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as RegistrationMainFragment
                val country = value as Country?
                if (country != null && country != Country.Unknown) {
                    // Nothing is selected while the picker is empty or the country is null or
                    // Unknown; the enum ordinal serves as the item id.
                    if (!fragment.binding.countrySelect.items.isEmpty()) {
                        fragment.binding.countrySelect.setSelectedId(country.ordinal)
                    }
                }
            }

            else -> {
                val activity = target as FeedsSettingsActivity
                val position = value as Int?
                if (position != null) {
                    activity.adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
