/*
 * Sends the given guests command through the repository's client, suspending until requestSuspend
 * returns, and yields its result.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.commands.GuestsCommand

class FetchGuestsPageAction(
    private val repository: GuestsRepository,
    private val command: GuestsCommand
) {
    suspend operator fun invoke() = repository.client.requestSuspend(repository, command)
}
