/*
 * Exposes every locally stored ticket as a flow and loads pages of tickets from the server into
 * that store. fetch requests a page set by offsetId and itemsPerPage and inserts it, and
 * collectors of flow see those tickets through the store.
 */
package ru.dalmenix.search2.repositories.support.holders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.internal.StabilityInferred
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.support.GetTicketsCommand
import ru.dalmenix.search2.dao.SupportDao
import ru.dalmenix.search2.repositories.support.data.Ticket

@StabilityInferred(parameters = 0)
class TicketsHolder(
    private val coreTaborClient: CoreTaborClient,
    private val supportDao: SupportDao,
    private val itemsPerPage: Int
) {
    /**
     * Without distinctUntilChanged, each list the store emits is wrapped and passed on, even one
     * equal to the last.
     */
    val flow: Flow<Result> = supportDao.getTicketsFlow().let { ticketsFlow ->
        object : Flow<Result> {
            override suspend fun collect(collector: FlowCollector<Result>) {
                ticketsFlow.collect(object : FlowCollector<List<Ticket>> {
                    override suspend fun emit(value: List<Ticket>) {
                        collector.emit(Result(value))
                    }
                })
            }
        }
    }

    suspend fun fetch(offsetId: Int?): Int {
        val response = coreTaborClient.asyncRequest(this, GetTicketsCommand(offsetId, itemsPerPage))
        supportDao.insertTickets(response.tickets)
        // Counts tickets in the response, not rows changed in the store; zero means the server
        // sent an empty page.
        return response.tickets.size
    }

    @StabilityInferred(parameters = 0)
    data class Result(val tickets: List<Ticket>)
}
