/*
 * Wraps suspend requests for paid-service states and the account balance. Each method sends one
 * command through client.requestSuspend and copies fields from the finished command into a plain
 * result. fetchBalance also writes the balance into the cached profile of the current user, so
 * ProfileDao readers see it without a fresh profile request.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.client.commands.services.GetInvisibleStateCommand
import ru.dalmenix.search2.client.commands.services.GetWriteMeStateCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.ServicesDao
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.utils.utils.SharedDataService

class ServicesRepository(
    private val client: CoreTaborClient,
    private val profileDao: ProfileDao,
    private val currentUser: AuthorizationRepository,
    servicesDao: ServicesDao,
    private val settingsDao: CurrentProfileProvider,
    private val sharedData: SharedDataService
) {
    suspend fun getInvisibleState(): InvisibleState {
        val result = client.requestSuspend(this, GetInvisibleStateCommand())
        return InvisibleState(result.isActive, result.isInvisible, result.endDate, result.createdAt, result.daysTotal)
    }

    /**
     * The dates and daysTotal stay nullable exactly as the command returns them; isActive and
     * isInvisibleEnabled are kept as separate flags.
     */
    data class InvisibleState(val isActive: Boolean, val isInvisibleEnabled: Boolean, val endDate: DateTime?, val createdAt: DateTime?, val daysTotal: Int?)

    suspend fun getWriteMeState(): WriteMeState {
        val result = client.requestSuspend(this, GetWriteMeStateCommand())
        return WriteMeState(result.country, result.ageGroup, result.messagesRemain, result.messagesTotal, result.createdAt)
    }

    data class WriteMeState(val country: Country?, val ageGroup: AgeGroup, val messagesRemain: Int, val messagesTotal: Int, val createdAt: DateTime?)

    suspend fun fetchBalance(): Int {
        /**
         * userId is read once, so the request and the cache update target the same profile.
         */
        val userId = currentUser.currentUserId
        // Only the balance flag is requested
        val command = ProfileCommand(userId, false, false, false, true, false, false, false, false, false, false, false, false)
        val result = client.requestSuspend(this, command)
        /**
         * The cached profile is read after the request returns and saved with only its balance
         * replaced; its other fields are written back as they were.
         */
        profileDao.getProfile(userId).let { profile ->
            profile.profileInfo.balance = result.balance
            profileDao.updateProfile(profile)
        }
        /**
         * The value returned is the server's balance, not one re-read from the cache.
         */
        return result.balance
    }
}
