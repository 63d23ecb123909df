/*
 * Wraps a single profile lookup by user id as a suspendable action that delegates to the profile
 * store.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.ProfileData

internal class QueryProfileDataAction(
    private val profilesDao: ProfilesDao,
    private val userId: Long
) {
    operator suspend fun invoke(): ProfileData {
        return profilesDao.getProfile(userId)
    }
}
