/*
 * Handles the server's reply to a heart-deletion command. Either outcome sets the repository's
 * heartPossible to false and clears the owner's isLoading. A failure also posts the error, and a
 * success posts null to heartSent.
 */
package ru.dalmenix.search2.repositories

import app.hearts.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.DeleteHeartCommand

class DeleteHeartCallback(
    private val repository: OfferHeartRepository,
    private val state: ViewModelHolder,
    private val command: DeleteHeartCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        with(state.owner) {
            this.error.postValue(error)
            isLoading.postValue(false)
        }
        repository.heartPossible.value = false
    }

    override fun onSuccess() {
        repository.heartPossible.value = false
        command.status
        with(state.owner) {
            heartSent.postValue(null)
            isLoading.postValue(false)
        }
    }
}
