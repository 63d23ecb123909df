/*
 * Holds an option's id, its display title and the Country it selects.
 */
package jw

import ru.dalmenix.search2.data.enums.Country

data class ServiceWriteMeCountryOptionUi(
    val id: Int,
    val title: String,
    val country: Country,
)
