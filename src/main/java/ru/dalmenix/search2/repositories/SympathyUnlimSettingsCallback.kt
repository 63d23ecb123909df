package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetSympathyUnlimSettingsCommand
import sympathy.settings.SympathyViewModelRef

internal class SympathyUnlimSettingsCallback(
    private val holder: SympathyViewModelRef,
    private val command: GetSympathyUnlimSettingsCommand,
) : CoreTaborClient.BaseCallback() {
    /**
     * Both outcomes end by setting loadingState false, so loading always stops.
     */
    override fun onFailure(error: TaborError) {
        holder.viewModel.errorEvent.j(error)
        holder.viewModel.loadingState.j(false)
    }

    override fun onSuccess() {
        // Success reports the enable flag the command was sent with.
        holder.viewModel.refreshEvent.j(command.enable)
        holder.viewModel.voidEvents.j(null)
        holder.viewModel.loadingState.j(false)
    }
}
