/*
 * For kind 0, the loaded ticket's id and the Boolean argument go to updateTicket on an IO
 * coroutine in the chat view model's scope, and Unit returns at once. Any other kind calls the
 * captured callback with the flag's current value and returns a DisposableEffectHandle that holds
 * both.
 */
package app.callbacks4

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.supportchat.TicketChatController
import app.superlike2.DisposableEffectHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class TicketEffectCallback(
    private val kind: Int,
    private val captured: Any?,
    private val state: Any?
) :
    Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val ticketChat = (captured as SupportChatComponents).viewModel.getChatViewModel().ticketChat
                // state must be the Loaded state; any other state throws ClassCastException here.
                val ticketId = (state as TicketChatController.State.Loaded).ticket.id
                val enabled = p1 as Boolean
                ticketChat.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ticketChat.updateTicket(ticketId, enabled)
                }
            }
            else -> {
                val callback = captured as Function1<Boolean, Unit>
                val flag = state as State<Boolean>
                callback.invoke(flag.value)
                return DisposableEffectHandle(callback, flag)
            }
        }
        return Unit
    }
}
