package sympathy.ui

import mint.dating.R
import app.search2.SearchResultsFragment

class TabTitleUpdater(val kind: Int, val target: Any?) : (Any?) -> Unit {

    override fun invoke(str: Any?) {
        if (kind == 0) {
            // For kind 0, str must be a non-null Long or the cast throws. A null target only skips
            // the callback.
            val callback = target as ((Long) -> Unit)?
            val value = str as Long
            callback?.invoke(value)
        } else {
            val fragment = target as SearchResultsFragment
            val cityName = str as String?
            if (fragment.tabLayout != null) {
                val nonNullCityName = cityName ?: ""
                val countryName = fragment.searchViewModel.countryName.value ?: ""
                fragment.tabLayout!!.setLeftCenterRightNames(
                    nonNullCityName,
                    countryName,
                    fragment.getString(R.string.search_results_near_tab)
                )
            }
        }
    }

}
