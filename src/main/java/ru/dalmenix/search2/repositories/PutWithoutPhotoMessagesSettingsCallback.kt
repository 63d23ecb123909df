/*
 * Ends a request that changes the without-photo messages setting, clearing the view model's
 * withoutPhotoSettingsLoading flag and loadingState in either outcome.
 */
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
        val viewModel = holder.viewModel
        // The plain flag is cleared before loadingState is set, so observers that setValue
        // notifies already see the flag as false.
        viewModel.withoutPhotoSettingsLoading = false
        viewModel.loadingState.setValue(false)
    }

    /**
     * Both outcomes clear withoutPhotoSettingsLoading and loading; on failure the error is posted first,
     * before loading is turned off.
     */
    override fun onFailure(error: TaborError) {
        val viewModel = holder.viewModel
        viewModel.errorEvent.setValue(error)
        viewModel.withoutPhotoSettingsLoading = false
        viewModel.loadingState.setValue(false)
    }
}
