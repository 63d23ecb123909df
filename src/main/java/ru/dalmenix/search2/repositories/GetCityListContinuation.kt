/*
 * Calls getCityList with both arguments null and returns its result.
 */
package ru.dalmenix.search2.repositories

private suspend fun GetCityListContinuation(repository: LocationRepository) = repository.getCityList(null, null)
