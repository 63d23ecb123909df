/*
 * Reloads a section's message list from the start and tracks refresh progress on the ticket
 * screen. Refresh flags are set before the fetch and cleared after it. Any TaborErrorException is
 * stored in the state instead of being thrown.
 */
package support.chat

import ru.dalmenix.search2.TaborErrorException

internal suspend fun SupportChat.refreshList(sectionId: Int, canRefresh: Boolean) {
    ticketScreen?.let { ticketScreen ->
        with(ticketScreen.messagesListState) {
            // The refresh indicator shows when refreshing is allowed or no fetch has succeeded
            // yet. For example, canRefresh false with wasFetching false still shows it.
            updateMessagesListState(this.copy(
                isRefreshing = canRefresh || !wasFetching,
                isAppending = false
            ))
        }
    }
    var exception: TaborErrorException? = null
    try {
        host.repository()
            .getTickets(sectionId, 40)
            .also { it.fetch(null) }
    } catch (e: TaborErrorException) {
        exception = e
    }
    ticketScreen?.let { ticketScreen ->
        with(ticketScreen.messagesListState) {
            updateMessagesListState(this.copy(
                wasFetching = exception == null,
                isRefreshing = false,
                error = exception
            ))
        }
    }
}
