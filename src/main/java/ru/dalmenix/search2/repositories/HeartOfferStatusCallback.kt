/*
 * Relays the result of GetHeartOfferStatusCommand to a HeartPossibilityCallback, passing the heart
 * id, put date and deletable flag, and clears the repository's isLoading flag on either outcome.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand

class HeartOfferStatusCallback(
    private val repository: OfferHeartRepository,
    private val callback: OfferHeartRepository.HeartPossibilityCallback,
    private val command: GetHeartOfferStatusCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // On failure the callback hears the error before isLoading is cleared; on success the flag
        // is cleared first.
        callback.onError(error)
        repository.isLoading.setValue(false)
    }

    override fun onSuccess() {
        repository.isLoading.setValue(false)
        val heartId = command.heartId
        callback.onHeartPossibilityReceived(heartId, command.putDate, command.deletable)
    }
}
