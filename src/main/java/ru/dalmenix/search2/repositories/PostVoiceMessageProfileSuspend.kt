/*
 * Fetches the profile with the constructor's id from the repository's profiles DAO.
 */
package ru.dalmenix.search2.repositories

internal class PostVoiceMessageProfileSuspend(
    private val repository: ChatRepository2,
    private val profileId: Long
) {
    suspend fun getProfileSync() = repository.profilesDao.queryProfile(profileId)
}
