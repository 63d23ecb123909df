package ru.dalmenix.search2.repositories

import app.fenbefen.ScopeHolder
import kotlin.coroutines.resume
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.sympathy.GetSympathyExperimentsCommand

class SympathyExperimentsCallback(
        private val continuation: ScopeHolder,
        private val command: GetSympathyExperimentsCommand
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        val availableYouLiked = command.availableYouLiked
        // Resumes with the server's flag, and any failure reads as false rather than an exception.
        continuation.coroutineScope.resume(availableYouLiked)
    }

    override fun onFailure(error: TaborError) {
        continuation.coroutineScope.resume(false)
    }
}
