package ru.dalmenix.search2.dao

import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Remembers whose login sessions the sessions screen last listed, so that another user's list is
 * dropped after an account change.
 */
class AuthActivitiesDao(private val sharedData: SharedDataService) {

    constructor(database: TaborDatabase, sharedData: SharedDataService) : this(sharedData)

    /** True when the sessions last listed belong to [userId]. */
    fun contains(userId: Long): Boolean = sharedData.loadData(Owner::class.java)?.userId == userId

    /** Drops what was kept for an earlier user; [userId] owns the list from now on. */
    fun clear(userId: Long) {
        sharedData.saveData(Owner::class.java, Owner(userId))
    }

    class Owner(val userId: Long)
}
