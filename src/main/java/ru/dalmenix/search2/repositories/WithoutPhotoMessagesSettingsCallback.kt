package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetWithoutPhotoMessagesSettingsCommand
import settings.MessagesSettingsViewModel

/**
 * Reports the without-photo setting to the messages settings view model.
 */
internal class WithoutPhotoMessagesSettingsCallback(
    val viewModel: MessagesSettingsViewModel,
    val command: GetWithoutPhotoMessagesSettingsCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val enable = command.enable
        viewModel.closeEvent.setValue(enable)
        viewModel.reloadEvent.setValue(null)
        // Both paths reset withoutPhotoSettingsLoading before loadingState, so a loading observer
        // already sees the flag cleared.
        viewModel.withoutPhotoSettingsLoading = false
        viewModel.loadingState.setValue(false)
    }

    override fun onFailure(error: TaborError) {
        viewModel.errorEvent.setValue(error)
        viewModel.withoutPhotoSettingsLoading = false
        viewModel.loadingState.setValue(false)
    }
}
