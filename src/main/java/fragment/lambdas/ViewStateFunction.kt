package fragment.lambdas

import app.chat.ui.ClosingState
import e4.h_2
import androidx.compose.runtime.d2_2

/**
 * One class serves several observers; type picks the branch and how target is cast.
 */
class ViewStateFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            // Anything other than exactly true, including null, hides the progress.
            val state = (p1 == true)

            fragment.binding.popProgress.setVisible(state)
            Unit
        }

        else -> {
            val closingState = target as d2_2<ClosingState>
            val offset = p1 as h_2?
            if (closingState.value == ClosingState.Closing) {
                if (offset != null && h_2.c(offset.b, 0)) {
                    closingState.value = ClosingState.Hidden
                }
            }
        }
    }
}
