/*
 * Runs one of four actions picked by the kind fixed at construction, casting payload and argument
 * to what that kind needs, so a payload of the wrong class throws ClassCastException. Kind 0 sets
 * a 250 ms duration and, only for a true target, keyframes 0, 1.08 and 1. Kind 1 stores the
 * argument in a state, kind 2 shows a short toast, and any other kind runs payload as a callback;
 * all return Unit.
 */
package app.headerbackground

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.gifts3.UserGiftsFragment
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition

// Keyframe, state, toast and callback actions selected by kind.
internal class ActionLambda(
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val segment = payload as Transition.Segment<Boolean>
            val config = argument as KeyframesSpec.KeyframesSpecConfig<Float>
            config.durationMillis = 250
            if (segment.targetState) {
                with(config) { 0f at 0 }
                with(config) { 1.08f at 195 }
                with(config) { 1f at 250 }
            }
            Unit
        }
        1 -> {
            val state = payload as MutableState<Any?>
            state.value = argument
            Unit
        }
        2 -> {
            val fragment = payload as UserGiftsFragment
            // A null resource id shows no toast.
            val messageRes = argument as Int?
            if (messageRes != null) {
                Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        else -> {
            (payload as () -> Unit).invoke()
            Unit
        }
    }
}
