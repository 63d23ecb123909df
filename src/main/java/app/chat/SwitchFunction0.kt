/*
 * A single Function0 that picks its behaviour by kind and casts payload to the type that kind
 * expects. The caller must pair each kind with the right payload, or the cast throws a
 * ClassCastException.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.chat.ui.ClosingState
import app.chat.ui.MessageAction
import app.chat.ui.MessageMenuData
import app.top.plans.CloudsTopSubscribePlansFragment
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import yads.nq0
import yads.tq3

class SwitchFunction0(
    private val kind: Int,
    private val payload: Any,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 starts closing the sheet and returns Unit. Kind 1 returns the fragment's
            // parent, which requireParentFragment throws on if there is none.
            0 -> {
                (payload as MutableState<ClosingState>).value =
                    ClosingState.Closing
                Unit
            }

            1 -> (payload as CloudsTopSubscribePlansFragment).requireParentFragment()
            2 -> {
                val data = payload as TicketMessage
                // A ticket message gets an edit-only menu when it is the user's own, not deleted
                // and has non-blank text. Any other ticket message returns null.
                if (data.isMine && !data.isDeleted && !data.text.isBlank()) {
                    MessageMenuData(
                        actions = listOf(MessageAction.EDIT),
                        style = 3,
                    )
                } else {
                    null
                }
            }

            3 -> nq0.O(payload as nq0)
            else -> tq3.m5(payload as tq3)
        }
}
