/*
 * Returns the locally stored profile only when its name is not blank, otherwise null.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.ProfileData

class ProfileNameCheck(private val repository: ProfilesRepository, private val profileId: Long) {
    suspend operator fun invoke(): ProfileData? {
        val data = repository.profileDao.getProfile(profileId)
        return if (!data.profileInfo.name.isBlank()) data else null
    }
}
