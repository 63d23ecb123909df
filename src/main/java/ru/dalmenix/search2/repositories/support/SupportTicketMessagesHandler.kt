/*
 * Keeps support-ticket data current by reacting to ticket events from the event bus, each handled
 * in its own coroutine on the given scope. A new message always refetches the ticket; the message
 * list and indicators are refreshed only while the support chat is open. An edit refetches just
 * the edited message. Any failure is printed and dropped, so one bad fetch never stops later
 * events.
 */
package ru.dalmenix.search2.repositories.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.services.eventfulness.events.Event
import ru.dalmenix.search2.services.eventfulness.events.NewTicketMessageEvent
import ru.dalmenix.search2.services.eventfulness.events.TicketMessageEditEvent

class SupportTicketMessagesHandler(
    private val activityCountersRepository: ActivityCountersRepository,
    private val supportRepository: SupportRepository,
    private val countersRepository: IndicatorsRepository,
    private val eventBus: EventBus,
    private val scope: CoroutineScope = MainScope()
) : EventBus.Listener {

    init {
        // Registering in init makes the handler live as soon as it is constructed.
        eventBus.addListener(this)
    }

    override fun onEvent(event: Event) {
        if (event is NewTicketMessageEvent) {
            scope.launch {
                // Read once per event, so both checks below agree even if the chat closes
                // mid-fetch.
                val isScreenVisible = activityCountersRepository.isSupportChatOpened
                try {
                    if (isScreenVisible) {
                        val ticketMessages = supportRepository.getTicketMessages(event.ticketId)
                        ticketMessages.fetch(null)
                    }
                    val ticket = supportRepository.getTicket(event.ticketId)
                    ticket.fetch()
                    // Indicators load only after the ticket fetch has finished.
                    if (isScreenVisible) {
                        countersRepository.loadIndicators(false, true)
                    }
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                }
            }
        }
        if (event is TicketMessageEditEvent) {
            scope.launch {
                try {
                    val ticketMessages = supportRepository.getTicketMessages(event.ticketId, 1)
                    ticketMessages.fetchMessageId(event.messageId)
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
