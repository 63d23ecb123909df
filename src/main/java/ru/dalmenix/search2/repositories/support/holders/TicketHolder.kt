/*
 * Exposes one support ticket, picked by id, from the local store as a flow, and refreshes it from
 * the server. fetch only writes the fetched ticket into the store, and collectors of flow then get
 * it through the store's ticket-list flow.
 */
package ru.dalmenix.search2.repositories.support.holders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.internal.StabilityInferred
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetTicketByIdCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Ticket

@StabilityInferred(parameters = 0)
class TicketHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val id: Int
) {
    /**
     * distinctUntilChanged drops a value equal to the previous one, so changes to other tickets in
     * the list cause no new emission here.
     */
    val flow: Flow<Ticket?> = supportDao.getTicketsFlow().let { ticketsFlow ->
        object : Flow<Ticket?> {
            override suspend fun collect(collector: FlowCollector<Ticket?>) {
                ticketsFlow.collect(object : FlowCollector<List<Ticket>> {
                    override suspend fun emit(value: List<Ticket>) {
                        // Emits the stored ticket with this holder's id, or null if there is none
                        collector.emit(value.firstOrNull { ticket -> ticket.id == id })
                    }
                })
            }
        }.distinctUntilChanged()
    }

    suspend fun fetch() {
        val response = coreTaborClient.asyncRequest(this, GetTicketByIdCommand(id))
        val ticket = response.ticket
        // A response without a ticket leaves the store, and so the flow, unchanged.
        if (ticket != null) {
            supportDao.insertTickets(listOf(ticket))
        }
    }
}
