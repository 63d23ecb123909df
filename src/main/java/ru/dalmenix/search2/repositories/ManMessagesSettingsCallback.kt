/*
 * Applies a man-messages settings reply to the holder's view model: success publishes the enable
 * flag and fires the refresh event, and failure publishes the error.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetManMessagesSettingsCommand
import settings.LoaderHolder

class ManMessagesSettingsCallback(
    private val holder: LoaderHolder,
    private val command: GetManMessagesSettingsCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val enable = command.enable
        val viewModel = holder.viewModel

        viewModel.saveEnabled.value = enable
        // The null value serves only as the refresh signal, so observers get no payload.
        viewModel.refreshEvent.value = null

        // Both paths clear manSettingsLoading and loadingState, so neither outcome leaves the loader
        // marked busy.
        viewModel.manSettingsLoading = false
        viewModel.loadingState.value = false
    }

    override fun onFailure(error: TaborError) {
        val viewModel = holder.viewModel

        // On failure saveEnabled keeps its previous value and no refresh fires.
        viewModel.errorEvent.value = error

        viewModel.manSettingsLoading = false
        viewModel.loadingState.value = false
    }
}
