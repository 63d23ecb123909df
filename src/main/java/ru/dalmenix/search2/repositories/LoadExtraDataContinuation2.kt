/*
 * Loads a vote user's profile info and photos concurrently on the IO dispatcher and returns a copy
 * of the user holding both. A load that throws gives null for its part.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import kotlin.coroutines.suspendCoroutine

suspend fun ProfilesRepository.loadExtraData(user: SympathyVoteUser): SympathyVoteUser {
    return coroutineScope {
        val infoAsync = async(Dispatchers.IO) {
            try {
                // Suspends until ProfileResumeCallback resumes the continuation.
                suspendCoroutine<ProfileData.ProfileInfo?> { continuation ->
                    fetchProfile(
                        user.id, true, false, true, true, ProfileResumeCallback(continuation)
                    )
                }
            } catch (throwable: Throwable) {
                null
            }
        }

        val photoAsync = async(Dispatchers.IO) {
            try {
                getPhotos2(user.id, 6)
            } catch (throwable: Throwable) {
                null
            }
        }

        // Both loads start before either is awaited, so the wait is the longer of the two rather
        // than their sum.
        val profileInfo = infoAsync.await()
        val photos = photoAsync.await()

        return@coroutineScope user.copy(profileInfo, photos)
    }
}
