/*
 * Handles the reply to an OfferHeartCommand. Success posts null to successEvents. Failure either
 * posts the missing balance or forwards the error. Both paths set the repository's heartPossible
 * flag to false.
 */
package ru.dalmenix.search2.repositories

import fragment.lambdas.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.OfferHeartCommand

internal class OfferHeartCallback(
    private val owner: OfferHeartRepository,
    private val viewState: ViewModelHolder,
    private val command: OfferHeartCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        val holder = viewState
        val viewModel = holder.viewModel
        if (error.hasError(100)) {
            // For error code 100 this posts heartCost minus the balance, and a missing profile or
            // balance counts as 0; a cost of 50 with a balance of 20 posts 30.
            val currentProfile = viewModel.currentProfile.value?.profileInfo?.balance ?: 0
            viewModel.costEvents.postValue(viewModel.heartCost - currentProfile)
        } else {
            viewModel.errors.postValue(error)
        }
        owner.heartPossible.value = false
    }

    override fun onSuccess() {
        owner.heartPossible.value = false
        command.bought
        viewState.viewModel.successEvents.postValue(null)
    }
}
