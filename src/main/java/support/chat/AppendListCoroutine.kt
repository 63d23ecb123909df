/*
 * Loads the next page of a section's support message list and records the result on the ticket
 * screen's list state. The append flag is raised before the fetch. One final update then clears it
 * and stores both the end-of-pagination flag and any TaborErrorException.
 */
package support.chat

import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.TaborErrorException

internal suspend fun SupportChat.appendList(sectionId: Int) {
    ticketScreen?.let { this.updateMessagesListState(it.messagesListState.copy(isAppending = true)) }
    var endOfPaginationReached = false
    var e: TaborErrorException? = null
    host.repository().getTickets(sectionId, 40).also {
        // The fetch is anchored on the id of the first message in the first value the flow emits.
        // If the flow emits nothing or that list is empty, fetch gets null.
        it.messagesFlow.firstOrNull()?.messages?.firstOrNull()?.id.let { messageId ->
            try {
                // Nothing more was loaded, so the end of the list is reached
                endOfPaginationReached = it.fetch(messageId) == 0
            } catch (exception: TaborErrorException) {
                // The error is kept rather than rethrown so that the final state update still
                // clears isAppending.
                e = exception
            }
        }
    }.also {
                ticketScreen?.let { state ->
                    updateMessagesListState(
                        state.messagesListState.copy(
                            endOfPaginationReached = endOfPaginationReached,
                            isAppending = false,
                            error = e
                        )
                    )
                }
            }
}
