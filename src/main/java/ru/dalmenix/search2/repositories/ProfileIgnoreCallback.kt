/*
 * After a successful ignore request, it clears the friend, outgoing request and opposite-ignore
 * flags on the stored profile. It also removes the user from stored friends. Failures are ignored.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class ProfileIgnoreCallback(
    private val repository: ProfilesRepository,
    private val userId: Long,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) = Unit
    override fun onSuccess() {
        val data = repository.profileDao.getProfile(userId)
        data.profileInfo.isOppositeIgnored = false
        // The ignored state is taken from the partial flag.
        data.profileInfo.isIgnored = data.profileInfo.isPartialIgnored
        data.profileInfo.isFriend = false
        data.profileInfo.isRequestOutPresent = false
        repository.profileDao.updateProfile(data)
        repository.friendsDao.remove(userId)
    }
}
