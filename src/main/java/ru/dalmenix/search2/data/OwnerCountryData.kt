package ru.dalmenix.search2.data

/**
 * The signed-in user's country as last known (its id; 0 for unknown), kept in the shared data so
 * the server rotation has it at the next start before the profile loads.
 */
data class OwnerCountryData(val countryId: Int = 0)
