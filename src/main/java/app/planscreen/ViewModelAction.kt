/*
 * Runs one of three actions chosen by actionType: 0 starts an interests fetch that
 * InterestsCallback answers, 1 sets a MutableState<Boolean> to true, and any other value returns
 * tq3.T6. Kinds 0 and 1 return Unit.
 */
package app.planscreen

import androidx.compose.runtime.MutableState
import yads.tq3

class ViewModelAction(
    private val actionType: Int,
    private val owner: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (actionType) {
            0 -> {
                val frag = owner as BalanceFragment
                val viewModel = frag.viewModel
                viewModel.feedsRepository().fetchInterests(InterestsCallback(viewModel))
                return Unit
            }

            1 -> {
                // The cast is unchecked, so a state holding another type is not caught here.
                @Suppress("UNCHECKED_CAST")
                val message = owner as MutableState<Boolean>
                message.value = true
                return Unit
            }

            else -> {
                return tq3.T6(owner as tq3)
            }
        }
    }

}
