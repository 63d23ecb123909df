/*
 * Passes the outcome of a GetFeedAuthorInfoCommand request to an AuthorInfoCallback: a failure
 * hands the TaborError to onError, and a success hands command.getInfo() to onLoaded.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedAuthorInfoCommand

/**
 * BaseCallback for GetFeedAuthorInfoCommand.
 */
internal class FeedAuthorInfoCallback(
    private val listener: FeedsRepository.AuthorInfoCallback,
    private val command: GetFeedAuthorInfoCommand,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        listener.onError(error)
    }

    override fun onSuccess() {
        listener.onLoaded(command.getInfo())
    }
}
