/*
 * Bridges a sympathy-vote profile request to a coroutine. On success it merges each returned
 * user's name, avatar, age, location and gender into the cached profile with that id through the
 * repository's ProfileDao. It then resumes the continuation with the same list. On failure it
 * resumes with a TaborErrorException wrapping the error.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.SympathyVote2ProfileCommand
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

internal class SympathyVoteCallback(
    private val command: SympathyVote2ProfileCommand,
    private val continuation: Continuation<List<SympathyVoteUser>>,
    private val repository: FenbefenRepository
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val profileDao = repository.profileDao
        for (user in command.profileList) {
            val profile = profileDao.getProfile(user.id)
            // The id is set before saving, so the stored profile carries the user's id whatever
            // getProfile returned.
            profile.id = user.id
            val profileInfo = profile.profileInfo
            profileInfo.name = user.username
            profileInfo.avatar = user.avatar
            profileInfo.age = user.age
            profileInfo.country = user.country
            profileInfo.city = user.city
            profileInfo.gender = user.gender
            profileInfo.lastVisitTime = profileInfo.lastVisitTime
            profileInfo.onlineStatus = profileInfo.onlineStatus
            profileDao.updateProfile(profile)
        }
        // Resuming after the loop means callers get the list only once every profile is stored; an
        // empty list resumes at once with nothing saved.
        continuation.resume(command.profileList)
    }

    override fun onFailure(error: TaborError) {
        // Each path resumes the continuation exactly once, as a Continuation requires.
        continuation.resumeWithException(TaborErrorException(error))
    }
}
