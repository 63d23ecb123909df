/*
 * Tracks one support ticket by id. fetch() requests it from the server and saves it into
 * SupportDao, and the flow maps each ticket list from the DAO side to the entry whose id matches
 * ticketId, or to null. Fetched data reaches collectors only by way of the DAO.
 */
package app.support.holders

import links.requestSuspend
import app.models.SectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetTicketByIdCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.dao.TicketsFlowBuilder

class TicketHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val ticketId: Int,
) {
    val flow = cq.v0_2(TicketFlow(cq.i_2.g(TicketsFlowBuilder(supportDao, null)), this))

    /**
     * Nothing is saved when the response has no ticket, so collectors see no change in that case.
     */
    suspend fun fetch() {
        val command = coreTaborClient.requestSuspend(this, GetTicketByIdCommand(ticketId))
        command.ticket?.let { supportDao.saveTickets(listOf(it)) }
    }

    private class TicketFlow(private val flow: Flow<List<SectionItem>>, private val holder: TicketHolder) :
        Flow<SectionItem?> {
        override suspend fun collect(collector: FlowCollector<SectionItem?>) {
            flow.collect(TicketFlowCollector(collector, holder))
        }

        private class TicketFlowCollector(
            private val collector: FlowCollector<SectionItem?>,
            private val holder: TicketHolder,
        ) : FlowCollector<List<SectionItem>> {
            override suspend fun emit(value: List<SectionItem>) {
                // Emits null when no listed ticket has this id, for example before any fetch has
                // saved it.
                collector.emit(value.firstOrNull { it.id == holder.ticketId })
            }
        }
    }
}
