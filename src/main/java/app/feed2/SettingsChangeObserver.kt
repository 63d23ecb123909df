/*
 * The type picks the target's class and the reaction: 0 turns a pending feed refresh into one
 * event, 1 fills a country picker, others toggle the settings empty page.
 */
package app.feed2

import androidx.lifecycle.Observer
import app.links.countryToIdName
import registration2.RegistrationMainFragment
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.data.enums.Country

class SettingsChangeObserver(
    private val type : Int,
    private val target : Any,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> with(target as FeedViewModel) {
                if (needsRefresh) {
                    // Cleared before posting, so later values post nothing until the flag is set
                    // again.
                    needsRefresh = false
                    refreshEvents.postValue(null)
                }
            }
            1 -> with(target as RegistrationMainFragment) {
                // A null list leaves the picker empty.
                binding.countrySelect.setItems((data as List<Country>?)?.map { it.countryToIdName(requireContext()) } ?: emptyList())
            }
            else -> with(target as FeedsSettingsActivity) {
                // Visible only when data is exactly true.
                binding.rvInterests.emptyPageVisible = data as Boolean? == true
            }
        }

    }
}
