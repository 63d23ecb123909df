/*
 * Bridges ProfileRequestCallback to a suspended coroutine. The received ProfileData becomes the
 * coroutine's result, and a TaborError is rethrown inside the coroutine as TaborErrorException.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.TaborErrorException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ProfileResultAdapter(
    private val continuation: Continuation<ProfileData>
) : ProfilesRepository.ProfileRequestCallback {
    override fun onSuccess(profile: ProfileData) {
        continuation.resume(profile)
    }

    /**
     * Only one of these two methods should be called, because a continuation cannot be resumed
     * twice.
     */
    override fun onError(error: TaborError) {
        continuation.resumeWithException(TaborErrorException(error))
    }
}
