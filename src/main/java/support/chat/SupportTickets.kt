/*
 * Builds a TicketsHolder from the view model's repository client and storage, then exposes a
 * ticket-row flow and a Compose-observable list state. Each upstream TicketsResult is sorted with
 * undated tickets first and then by descending id. Section headers are then inserted between
 * neighbouring plates before the rows are emitted downstream. The state is read and replaced
 * through getState and setState, which refreshTicketsLambda uses.
 */
package support.chat

import androidx.compose.runtime.mutableStateOf
import app.chat.list.TicketRow
import app.screens.SupportViewModel2
import app.support.holders.TicketsHolder
import app.support.models.SectionItem
import app.ui.lists.InfiniteListState
import app.ui.lists.insertBetweenPairs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SupportTickets(
    val host: SupportViewModel2,
) {
    val ticketRepository = host.supportRepository2.let { repository ->
        TicketsHolder(
            client = repository.getClient(),
            storage = repository.getStorage(),
        )
    }

    val ticketsFlow: Flow<List<TicketRow>> = TicketsFlow(ticketRepository.getTicketFlow())

    /**
     * mutableStateOf makes reads of value observable by Compose. The state starts from a default
     * InfiniteListState.
     */
    val stateFlow = mutableStateOf(InfiniteListState())
    fun getState() = stateFlow.value
    fun setState(state: InfiniteListState) {
        stateFlow.value = state
    }

    private class TicketsFlow(
        private val upstream: Flow<TicketsHolder.TicketsResult>,
    ) : Flow<List<TicketRow>> {
        /**
         * Nothing upstream is collected until this flow is collected, and each collection starts a
         * new upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<List<TicketRow>>) {
            upstream.collect(collector = TicketsMappingCollector(collector))
        }

        private class TicketsMappingCollector(
            private val downstream: FlowCollector<List<TicketRow>>,
        ) : FlowCollector<TicketsHolder.TicketsResult> {
            override suspend fun emit(value: TicketsHolder.TicketsResult) {
                val sorted = value.tickets.sortedWith(
                    NullDateFirstComparator().thenByDescending { it.id }
                )
                // A null a with a present b picks a header by b's date. An undated a followed by a
                // dated b gives HeaderClosed(-3). For example, undated 5 then dated 9 yields
                // HeaderOpened, plate 5, HeaderClosed(-3), plate 9.
                val items = sorted.map { TicketRow.Plate(it) }.insertBetweenPairs { a, b ->
                    when {
                        a == null && b != null -> when {
                            b.ticket.date != null -> TicketRow.HeaderClosed(requestId = -2)
                            else -> TicketRow.HeaderOpened()
                        }
                        a?.ticket?.date == null && b?.ticket?.date != null -> TicketRow.HeaderClosed(requestId = -3)
                        else -> null
                    }
                }
                downstream.emit(items)
            }
        }
    }

    // Items without a date are ordered before items that have one.
    private class NullDateFirstComparator : Comparator<SectionItem> {
        /**
         * The arguments are swapped because false sorts before true. Two undated or two dated
         * items compare equal, so thenByDescending decides their order by id.
         */
        override fun compare(a: SectionItem, b: SectionItem) = compareValues(b.date == null, a.date == null)
    }
}
