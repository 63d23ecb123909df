/*
 * Pairs a country list with one country, the shape CountryListUpdater.update accepts.
 */
package ru.dalmenix.search2.activities.registration2

import ru.dalmenix.search2.data.enums.Country

class CountryPairCombiner {
    fun combine(list: List<Country>, country: Country): Pair<List<Country>, Country> = list to country
}
