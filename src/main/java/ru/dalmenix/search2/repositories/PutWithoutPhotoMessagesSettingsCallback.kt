package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PutWithoutPhotoMessagesSettingsCommand
import settings.ViewModelHolder

class PutWithoutPhotoMessagesSettingsCallback(
    val holder: ViewModelHolder,
    val command: PutWithoutPhotoMessagesSettingsCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        command.updated
        val viewModel = holder.viewModel
        viewModel.withoutPhotoRequested = false
        viewModel.isLoading.j(false)
    }

    /**
     * Both outcomes clear withoutPhotoRequested and loading; on failure the error is posted first,
     * before loading is turned off.
     */
    override fun onFailure(error: TaborError) {
        val viewModel = holder.viewModel
        viewModel.errorEvent.j(error)
        viewModel.withoutPhotoRequested = false
        viewModel.isLoading.j(false)
    }
}
