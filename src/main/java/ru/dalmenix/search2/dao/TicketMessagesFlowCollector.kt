/*
 * Streams a ticket's messages into a producer channel, with one load up front and then a reload
 * through TicketMessagesEmitter on each ticket-messages event.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import java.util.Comparator

class TicketMessagesFlowCollector(
    private val supportDao: SupportDao,
    private val ticketId: Int
) {
    // Orders ticket messages by date, newest first.
    class TicketMessageDateComparator : Comparator<TicketMessage> {
        override fun compare(o1: TicketMessage, o2: TicketMessage): Int {
            // The arguments are swapped so that later dates sort first: for dates 5 and 9, compare
            // gives compareValues(9, 5) > 0, which places the message dated 9 ahead.
            return compareValues(o2.date, o1.date)
        }
    }

    class TicketMessagesEmitter(
        private val collector: ProducerScope<List<TicketMessage>>,
        private val loader: () -> List<TicketMessage>
    ) : suspend (Unit) -> Unit {
        override suspend fun invoke(event: Unit) {
            collector.send(loader.invoke())
        }
    }

    // Sends the current ticket messages, then sends them again on every change event.
    suspend fun ProducerScope<List<TicketMessage>>.collectTicketMessages() {
        val loader = TicketMessagesLookup(supportDao, ticketId)
        send(loader.invoke())
        val eventFlow = supportDao.ticketMessagesEventFlow
        // collectLatest cancels a send still waiting on the channel as soon as a newer event
        // arrives.
        eventFlow.collectLatest(TicketMessagesEmitter(this, loader))
    }
}
