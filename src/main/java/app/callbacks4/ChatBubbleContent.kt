/*
 * Chooses the text for one support chat bubble and passes it to the renderer. If the ticket is
 * still open but the message's raw text holds the closed-dialog marker, the localized closed
 * message is used. Otherwise the message text is used unless it is blank. A non-empty message list
 * is drawn by MessageList; otherwise MessageBubble draws a single bubble in the given column
 * scope.
 */
package app.callbacks4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tickets.TicketData
import app.tickets.TicketData.TicketMessage
import mint.dating.R

public class ChatBubbleContent(
    private val ticketClosed: Boolean,
    ticketInfo: TicketData.TicketMessage,
    private val messages: List<Any?>?,
    private val renderer: SupportChatComponents,
    private val expanded: Boolean
) : Function1<ColumnScope, Unit> {
    private val ticketInfo: TicketMessage

    init {
        this.ticketInfo = ticketInfo
    }

    @Composable
    public override operator fun invoke(scope: ColumnScope) {
        var text: String? = null
        // The marker match is case-sensitive, so "[SUPPORT_DIALOG#CLOSED]" falls through to the
        // else branch.
        if (!ticketClosed && this.ticketInfo.rawText.contains(
                "[support_dialog#closed]",
                false
            )
        ) {
            text = stringResource(R.string.support_chat_closed_message)
        } else {
            this.ticketInfo.text().let {
                if (it.isBlank())
                    null
                else
                    it
            }?.also {
                text = it
            }
        }
        if (!this.messages.isNullOrEmpty()) {
            this.renderer.MessageList(
                this.messages,
                text,
                !this.ticketClosed,
                this.expanded,
                this.ticketInfo.date,
                this.ticketInfo.status
            )
            // Returning here keeps the list and the single bubble from both being drawn.
            return
        }
        this.renderer.MessageBubble(
            scope,
            text, !this.ticketClosed, this.expanded, this.ticketInfo.date, this.ticketInfo.status
        )
    }
}
