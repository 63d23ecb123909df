/*
 * Defers a profile lookup: invoking it reads the given user's profile from the repository's
 * profileDao.
 */
package ru.dalmenix.search2.repositories

private class GetProfileContinuation internal constructor(
        private val repository: ProfilesRepository,
        private val userId: Long
) {

    operator fun invoke() = repository.profileDao.getProfile(userId)
}
