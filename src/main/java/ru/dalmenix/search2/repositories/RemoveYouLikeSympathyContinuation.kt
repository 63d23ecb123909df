/*
 * Calls the repository's removeYouLikeSympathy with 0L and returns its result.
 */
package ru.dalmenix.search2.repositories

class RemoveYouLikeSympathyContinuation(private val repository: FenbefenRepository) {
    suspend fun removeYouLikeSympathy() = repository.removeYouLikeSympathy(0L)
}
