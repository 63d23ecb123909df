/*
 * Finishes a paid purchase that covers a number of days. On success it clears loading, subtracts
 * the charge from the current user's stored balance and resumes the waiting flow. On failure it
 * clears loading and resumes the flow with a TaborErrorException.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.profile_day.ProfileFlowHolderP

class VelsaVikPurchaseCallback(
    val viewModel: ProfileStateHolder,
    val days: Int,
    val continuation: ProfileFlowHolderP
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        viewModel.loading.value = false
        val price = viewModel.dao.prices.velsaVikByCountry.getOrNull(0)?.cost ?: 0
        // For example, a cost of 5000 and 3 days gives 5000 * 3 / 1000 = 15. Integer division
        // drops any remainder, and with no price entry the charge is 0.
        val withdrawn = price * days / 1000
        val profilesDao = viewModel.profilesDao
        val profile = profilesDao.getProfile(viewModel.repository.currentUserId)
        profile.profileInfo.balance -= withdrawn
        profilesDao.updateProfile(profile)
        // The flow is resumed only while it is still active, so a flow that has already finished
        // is not resumed again.
        continuation.flow.takeIf { it.isActive }?.resume(Unit)
    }

    override fun onFailure(error: TaborError) {
        viewModel.loading.value = false
        continuation.flow.takeIf { it.isActive }?.resumeWithException(TaborErrorException(error))
    }
}
