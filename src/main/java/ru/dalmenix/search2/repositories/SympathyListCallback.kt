/*
 * Bridges a callback-based sympathy list request to a suspended coroutine. On success each
 * returned user is merged into the local profile store, then the continuation resumes with the
 * list. On failure it resumes with an exception wrapping the error.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.SympathyYouLikedCommand
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import kotlin.coroutines.Continuation

class SympathyListCallback(
    val command: SympathyYouLikedCommand,
    val continuation: Continuation<List<SympathyVoteUser>>,
    val owner: FenbefenRepository
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {

        command.profileList.forEach { server ->
            with(owner.profileDao) {
                // The stored profile is loaded and only its id and basic info are overwritten from
                // the server entry, so its other fields are kept.
                val profile = getProfile(server.id)
                profile.id = server.id

                with(profile.profileInfo) {
                    name = server.username
                    avatar = server.avatar
                    age = server.age
                    country = server.country
                    city = server.city
                    gender = server.gender
                }

                updateProfile(profile)
            }
        }

        // Resuming after the loop means the caller gets the list only once every profile is saved.
        continuation.resumeWith(Result.success(command.profileList))
    }

    override fun onFailure(error: TaborError) {
        // The suspended caller sees this as a thrown TaborErrorException.
        continuation.resumeWith(Result.failure(TaborErrorException(error)))
    }
}
