package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyExperimentsCommand

class SympathyExperimentsCallback(
        private val onResult: (Boolean) -> Unit,
        private val command: GetSympathyExperimentsCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val availableYouLiked = command.availableYouLiked
        // Reports the server's flag, and any failure reads as false rather than an exception.
        onResult(availableYouLiked)
    }

    override fun onFailure(error: TaborError) {
        onResult(false)
    }
}
