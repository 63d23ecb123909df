package search.filters

import ru.dalmenix.search2.data.enums.Country

/**
 * One country the search offers: its flag drawable, its name and the country itself.
 */
data class SearchCountryOption(
    val icon: Int,
    val label: String,
    val country: Country,
)
