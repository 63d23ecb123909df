/*
 * Fetches support tickets from the server in batches of up to 20 and saves them into SupportDao,
 * while ticketFlow is built over the DAO's ticket data.
 */
package app.support.holders

import links.requestSuspend
import app.models.SectionItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetTicketsCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.dao.TicketsFlowBuilder

class TicketsHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
) {
    val ticketFlow = TicketsFlow(cq.i_2.g(TicketsFlowBuilder(supportDao, null)))

    /**
     * count is passed through as the first command argument; the return value is how many tickets
     * came back, for example 20 for a full batch.
     */
    suspend fun fetchTicketCount(count: Int?): Int {
        val command = coreTaborClient.requestSuspend(this, GetTicketsCommand(count, 20))
        supportDao.saveTickets(command.tickets)
        return command.tickets.size
    }

    /**
     * toString labels the value as Result rather than TicketsResult.
     */
    data class TicketsResult(val tickets: List<SectionItem>) {
        override fun toString() = "Result(tickets=$tickets)"
    }
}
