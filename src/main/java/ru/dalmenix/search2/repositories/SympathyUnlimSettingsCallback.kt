/*
 * Reports the outcome of the sympathy unlimited settings request to the view model. On failure it
 * posts an error event. On success it posts the command's enable value and then a void event. In
 * both cases it clears the loading flag last.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetSympathyUnlimSettingsCommand
import sympathy.settings.SympathyViewModelRef

internal class SympathyUnlimSettingsCallback(
    private val holder: SympathyViewModelRef,
    private val command: GetSympathyUnlimSettingsCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        holder.viewModel.errorEvent.postValue(error)
        holder.viewModel.loadingState.postValue(false)
    }

    override fun onSuccess() {
        // Success reports the state the server holds.
        holder.viewModel.refreshEvent.postValue(command.enable)
        // Null is posted purely as a signal.
        holder.viewModel.voidEvents.postValue(null)
        holder.viewModel.loadingState.postValue(false)
    }
}
