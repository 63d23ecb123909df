/*
 * Runs one of two actions picked by kind. Kind 0 sets a 250 ms duration and, only when the segment
 * targets true, keyframes 30 at 0 ms, -2 at 195 ms and 0 at 250 ms. Any other kind shows the
 * fragment's empty-state layout only for a true argument, and hides it for false or null.
 */
package app.headerbackground

import androidx.core.view.isVisible
import app.gifts3.UserGiftsFragment
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition

// Keyframe and visibility actions selected by kind.
internal class AnimationLambda(
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val segment = payload as Transition.Segment<Boolean>
            val config = argument as KeyframesSpec.KeyframesSpecConfig<Float>
            config.durationMillis = 250
            if (segment.targetState) {
                with(config) { 30f at 0 }
                with(config) { -2f at 195 }
                with(config) { 0f at 250 }
            }
            Unit
        }
        else -> {
            val fragment = payload as UserGiftsFragment
            val shouldShow = argument as Boolean?
            fragment.binding.value.emptyStateLayout.isVisible = shouldShow == true
            Unit
        }
    }
}
