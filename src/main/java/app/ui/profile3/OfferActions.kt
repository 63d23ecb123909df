/*
 * A function object that acts by kind: 0 opens the fragment's profile info, 1 flips a boolean
 * state, and 2 passes OpenVip to a sympathy action callback. Any other kind throws.
 */
package app.ui.profile3

import app.dramevia.SympathyAction
import androidx.compose.runtime.MutableState

class OfferActions(
    private val kind: Int,
    private val target: Any
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (target as HeartOfferedFragment).apply {
                transition.openProfileInfo(requireActivity(), profileId, true)
            }
            1 -> (target as MutableState<Boolean>).apply { value = !value }
            2 -> (target as (SympathyAction) -> Unit).invoke(SympathyAction.OpenVip)
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
