/*
 * Chooses a country: a non-Unknown argument wins, then the state's country if it is allowed,
 * otherwise Unknown.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel.BalanceState

/**
 * Only the state's country is checked against this set; an argument is returned without consulting
 * it.
 */
val allowedCountries = setOf(
    Country.Russia,
    Country.Ukraine,
    Country.Belarus,
    Country.Kazakhstan
)

fun resolveCountry(
    fromArguments: Country,
    state: BalanceState
): Country = when {
    fromArguments != Country.Unknown -> fromArguments
    state.country in allowedCountries -> state.country
    else -> Country.Unknown
}
