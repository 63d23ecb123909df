package ru.dalmenix.search2.repositories

import app.actions.VkSdkLogger
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetWithoutPhotoMessagesSettingsCommand
import settings.MessagesSettingsViewModel

/**
 * Reports the without-photo setting to the view model held in logger.levelState. The cast throws
 * if that holds any other type.
 */
internal class WithoutPhotoMessagesSettingsCallback(
    val logger: VkSdkLogger,
    val command: GetWithoutPhotoMessagesSettingsCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val enable = command.enable
        val viewModel = logger.levelState as MessagesSettingsViewModel
        viewModel.closeEvent.setValue(enable)
        viewModel.reloadEvent.setValue(null)
        // Both paths reset withoutPhotoRequested before loadingState, so a loading observer
        // already sees the flag cleared.
        viewModel.withoutPhotoRequested = false
        viewModel.loadingState.setValue(false)
    }

    override fun onFailure(error: TaborError) {
        val viewModel = logger.levelState as MessagesSettingsViewModel
        viewModel.errorEvent.setValue(error)
        viewModel.withoutPhotoRequested = false
        viewModel.loadingState.setValue(false)
    }
}
