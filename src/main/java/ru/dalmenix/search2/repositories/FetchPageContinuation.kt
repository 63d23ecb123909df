/*
 * Calls the guests repository's fetchPage with 0 and null and returns its result.
 */
package ru.dalmenix.search2.repositories

class FetchPageContinuation(private val repository: GuestsRepository) {
    suspend fun fetchPage() = repository.fetchPage(0, null)
}
