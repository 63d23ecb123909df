/*
 * Handles a message-menu action for one ticket message. Only REPLY changes anything; every other
 * action just returns Unit.
 */
package app.callbacks4

import app.chat.menu.MessageAction
import app.tickets.TicketData.TicketMessage

public class TicketReplyHandler(
    private val screen: SupportChatComponents,
    ticketMessage: TicketMessage
) : Function1<Any?, Any?> {
    private val ticketMessage: TicketMessage

    init {
        this.ticketMessage = ticketMessage
    }

    /**
     * Puts the chosen message into the loaded chat state, clears the attachments
     * and passes the message text to the input.
     */
    public override operator fun invoke(p1: Any?): Any? {
        if (p1 as MessageAction == MessageAction.REPLY) {
            val ticketInfo = this.screen.viewModel.getChatViewModel().ticketChat
            val ticketMessage = this.ticketMessage
            Unit.apply {
                // Without a loaded state the action is ignored. The input state that receives the
                // text is read from the snapshot taken before updateState.
                ticketInfo.getLoadedState()?.let {
                    ticketInfo.updateState(it.copy(editingMessage = ticketMessage, attachments = emptyList()))
                    val tickedId = it.inputState
                    c1.k_2.d(tickedId, ticketMessage.text())
                }
            }
        }
        return Unit
    }
}
