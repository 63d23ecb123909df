/*
 * Names which sheet is open: either the advanced filters object, or a country sheet carrying the
 * options, the selected country and the profile's country.
 */
package search.filters

import ru.dalmenix.search2.data.enums.Country

sealed interface SearchSheet {
    data object AdvancedFiltersSheet : SearchSheet

    data class CountrySheet(
        val options: List<SearchCountryOptionUi>,
        val selectedCountry: Country,
        val profileCountry: Country,
    ) : SearchSheet
}
