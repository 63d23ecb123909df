/*
 * Calls the services repository's getInvisibleState and returns its result.
 */
package ru.dalmenix.search2.repositories

class InvisibleStateContinuation(private val repository: ServicesRepository) {
    suspend fun getInvisibleState() = repository.getInvisibleState()
}
