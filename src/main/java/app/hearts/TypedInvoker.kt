package app.hearts

import support.chat.SupportChat
import app.callbacks4.SupportChatComponents

/**
 * typeId selects both the action and the type param is cast to; a mismatch throws
 * ClassCastException. The program makes only typeIds 0 and 1; any other is rejected.
 */
class TypedInvoker(private val typeId: Int, private val param: Any) :
    Function0<Any?> {
    override fun invoke(): Any? {
        if (typeId == 0) {
            val y = param as YourHeartFragment
            y.transition.openProfileInfo(y.requireActivity(), y.profileId, true)
            return Unit
        }
        if (typeId == 1) {
            val state = (param as SupportChatComponents).viewModel.supportChatViewModel.screenState.value
            // No state, or any other screen state, yields null.
            return if (state is SupportChat.ScreenState.NewScreen) true
            else if (state is SupportChat.ScreenState.TicketScreen) false
            else null
        }
        throw IllegalArgumentException("Unknown typeId $typeId")
    }
}
