/*
 * An observer function chosen by type: 0 shows the fragment's progress view while the value is
 * true, and any other type moves a Closing state to Hidden once a Dp offset is exactly zero.
 */
package fragment.lambdas

import app.chat.ui.ClosingState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class ViewStateFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            // A null or false value hides the progress view.
            val state = (p1 == true)

            fragment.binding.popProgressView.setVisible(state)
            Unit
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val closingState = target as MutableState<ClosingState>
            val offset = p1 as Dp?
            if (closingState.value == ClosingState.Closing) {
                // A null or nonzero offset leaves the state as Closing.
                if (offset != null && offset.value == 0f) {
                    closingState.value = ClosingState.Hidden
                }
            }
            Unit
        }
    }
}
