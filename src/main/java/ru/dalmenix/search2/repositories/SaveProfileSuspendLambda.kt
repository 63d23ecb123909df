package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.ProfileData

internal class SaveProfileSuspendLambda(
    private val `this`: ChatRepository2,
    private val profile: ProfileData,
) {
    /**
     * updateProfile receives profile.clone(), never profile itself.
     */
    suspend operator fun invoke() {
        val profileClone = profile.clone()
        `this`.profileRepository.updateProfile(profileClone)
    }
}
