package app.hearts

import support.chat.SupportChat
import app.callbacks4.SupportChatComponents
import yads.gf0
import yads.nq0

/**
 * typeId selects both the action and the type param is cast to; a mismatch throws
 * ClassCastException.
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
        // Every id other than 0, 1 and 2 falls through to nq0.
        return if (typeId == 2) gf0.d(param as gf0)
        else nq0.T(param as nq0)
    }
}
