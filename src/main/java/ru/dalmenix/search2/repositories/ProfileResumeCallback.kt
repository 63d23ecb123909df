/*
 * Adapts ProfilesRepository's profile callback to a plain continuation. Success resumes it with
 * the ProfileInfo taken from the ProfileData; an error resumes it with a TaborErrorException.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.TaborErrorException

class ProfileResumeCallback(
        private val continuation: Continuation<ProfileInfo?>
) : ProfilesRepository.ProfileRequestCallback {

    override fun onError(error: TaborError?) {
        // No state check is made before resuming, so each request must fire only one of these two
        // methods, and only once.
        continuation.resumeWithException(TaborErrorException(error))
    }

    override fun onSuccess(data: ProfileData) {
        continuation.resume(data.profileInfo)
    }
}
