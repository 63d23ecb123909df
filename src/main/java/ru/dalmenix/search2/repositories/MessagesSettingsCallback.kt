/*
 * Finishes a PutManMessagesSettingsCommand request on a MessagesSettingsViewModel. Both outcomes
 * set manSettingsLoading and loadingState to false, and a failure first posts the error to
 * errorEvent.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PutManMessagesSettingsCommand
import settings.MessagesSettingsViewModel

class MessagesSettingsCallback(val viewModel: MessagesSettingsViewModel, private val command: PutManMessagesSettingsCommand) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        viewModel.apply {
            manSettingsLoading = false
            loadingState.value = false
        }
    }

    override fun onFailure(error: TaborError) {
        viewModel.apply {
            errorEvent.value = error
            manSettingsLoading = false
            loadingState.value = false
        }
    }
}
