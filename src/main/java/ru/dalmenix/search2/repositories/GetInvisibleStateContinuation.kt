/*
 * Returns the repository's invisible state from getInvisibleState.
 */
package ru.dalmenix.search2.repositories

private suspend fun GetInvisibleStateContinuation(repository: ProfilesRepository) = repository.getInvisibleState()
