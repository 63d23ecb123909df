/*
 * Pairs a Country with the label and the flagRes value shown for it.
 */
package search.filters

import ru.dalmenix.search2.data.enums.Country

data class SearchCountryOptionUi(
    val country: Country,
    val label: String,
    val flagRes: Int,
)
