/*
 * Refreshes the support ticket count and records the outcome in the list state kept by
 * SupportTickets.
 */
package support.chat

import ru.dalmenix.search2.TaborErrorException

suspend fun SupportTickets.refreshTicketsLambda(force: Boolean) {
    var errorRef: TaborErrorException? = null
    // The refreshing flag is set when the refresh is forced or no fetch has succeeded yet.
    // Appending is always cleared.
    setState(state = getState().copy(isRefreshing = force || !getState().wasFetching, isAppending = false))
    try {
        ticketRepository.fetchTicketCount(null)
    } catch (e: TaborErrorException) {
        errorRef = e
    }
    // Only a TaborErrorException is caught. Any other exception leaves isRefreshing true.
    setState(state = getState().copy(wasFetching = errorRef == null, isRefreshing = false, error = errorRef))
}
