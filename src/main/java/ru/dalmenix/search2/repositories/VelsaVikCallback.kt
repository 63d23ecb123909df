/*
 * Completes a suspended VelsaVik request held by resultHolder. Both outcomes clear the owner's
 * loading flag and then resume the continuation: failures are wrapped in TaborErrorException, and
 * success resumes with Unit. On success the charge is first deducted from the current user's
 * stored balance.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.profile_day.VelsaVikRequest

class VelsaVikCallback(
        private val owner: ProfileStateHolder,
        private val quantity: Int,
        private val resultHolder: VelsaVikRequest
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        owner.loading.value = false
        val continuation = resultHolder.continuation
        // The continuation is resumed only while it is still active, so a cancelled or already
        // finished request is skipped.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(TaborErrorException(error)))
        }
    }

    override fun onSuccess() {
        owner.loading.value = false

        val prices = owner.dao.prices
        val velsaVikPrice = prices.velsaVikByCities.getOrNull(0)
        val cost = velsaVikPrice?.cost ?: 0
        // Only the first city price is used, and the integer division truncates. For example,
        // quantity 3 and cost 2500 give 7500 / 1000 = 7. With no price entry the cost is 0 and
        // nothing is deducted.
        val price = quantity * cost / 1000

        val profilesDao = owner.profilesDao
        val data = profilesDao.getProfile(owner.repository.currentUserId)
        data.profileInfo.balance = data.profileInfo.balance - price
        profilesDao.updateProfile(data)

        val continuation = resultHolder.continuation
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
