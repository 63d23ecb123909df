/*
 * Calls the profiles repository's loadExtraData with null and returns its result.
 */
package ru.dalmenix.search2.repositories

class LoadExtraDataContinuation(private val repository: ProfilesRepository) {
    suspend fun loadExtraData() = repository.loadExtraData(null)
}
