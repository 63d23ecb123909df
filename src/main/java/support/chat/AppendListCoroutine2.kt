/*
 * Loads the next page of support tickets. It takes the id of the first ticket in the current list
 * as the revision, then asks for the ticket count after it. A count of zero marks the end of
 * pagination, and an error is kept in state instead of being thrown.
 */
package support.chat

import kotlinx.coroutines.flow.first
import ru.dalmenix.search2.TaborErrorException

internal suspend fun SupportTickets.appendListCoroutine2() {
    setState(getState().copy(isAppending = true))
    val tickets = ticketRepository.ticketFlow.first()
    // This is null when the flow's first value is null or has no tickets, and null is passed on to
    // the count request unchanged.
    val lastRevision = tickets?.tickets?.firstOrNull()?.id
    var errorException: TaborErrorException? = null
    val endReached = try {
        val updatePartCount = ticketRepository.fetchTicketCount(lastRevision)
        updatePartCount == 0
    } catch (e: TaborErrorException) {
        errorException = e
        // A failed request never marks the end, so a later append can try again.
        false
    }
    setState(getState().copy(endOfPaginationReached = endReached, isAppending = false, error = errorException))
}
