/*
 * Resolves the signed-in user's profile by reading the stored user data and looking up its user id
 * in the profile store. When no user data is stored, it returns a profile built from 0L instead of
 * null.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.UserData
import ru.dalmenix.search2.utils.utils.SharedDataService

class CurrentProfileProvider(val profilesDao: ProfilesDao, val sharedDataService: SharedDataService) {
    fun getCurrentProfile(): ProfileData {
        val userData = sharedDataService.loadData(UserData::class.java)
        if (userData != null) {
            return profilesDao.getProfile(userData.userId)
        }
        return ProfileData(0L)
    }

    /** The same profile as [getCurrentProfile], for callers that read it as a property. */
    val currentProfile: ProfileData
        @JvmName("currentProfile") get() = getCurrentProfile()
}
