package sympathy.ui

import mint.dating.R
import app.search2.SearchResultsFragment

class TabTitleUpdater(val kind: Int, val target: Any?) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        if (kind == 0) {
            // For kind 0, argument must be a non-null Long or the cast throws. A null target only skips
            // the callback.
            val callback = target as ((Long) -> Unit)?
            val value = argument as Long
            callback?.invoke(value)
        } else {
            // The country name observed: it titles the first tab, the city the second.
            val fragment = target as SearchResultsFragment
            val countryName = argument as String?
            if (fragment.tabLayout != null) {
                val nonNullCountryName = countryName ?: ""
                val cityName = fragment.searchViewModel.cityName.value ?: ""
                fragment.tabLayout!!.setLeftCenterRightNames(
                    nonNullCountryName,
                    cityName,
                    fragment.getString(R.string.search_results_near_tab)
                )
            }
        }
    }

}
