package ru.dalmenix.search2.repositories

import holders.MessagesSettingsHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PutManMessagesSettingsCommand
import settings.MessagesSettingsViewModel

class MessagesSettingsCallback(val holder: MessagesSettingsHolder, private val command: PutManMessagesSettingsCommand) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val updated = command.updated
        (holder.target as MessagesSettingsViewModel).apply {
            manRequested = false
            loadingState.value = false
        }
    }

    override fun onFailure(error: TaborError) {
        (holder.target as MessagesSettingsViewModel).apply {
            errorEvent.value = error
            manRequested = false
            loadingState.value = false
        }
    }
}
