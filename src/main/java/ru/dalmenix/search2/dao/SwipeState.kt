package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.ProfileData

/** Tells every callback registered on the DAO that the profile was saved. */
internal class SwipeState(private val dao: ProfileDao, private val profile: ProfileData) : Runnable {
    override fun run() {
        for (callback in dao.profileIds.toList()) {
            callback.accept(profile)
        }
    }
}
