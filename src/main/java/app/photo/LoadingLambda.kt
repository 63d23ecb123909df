/*
 * One Function1 class whose kind picks the action on an untyped target. Kind 0 copies an
 * Animatable<Float> value into a GraphicsLayerScope's alpha, kind 1 calls a no-argument function,
 * and any other kind sets a String as the semantics content description. A wrong type throws at
 * the cast.
 */
package app.photo

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class LoadingLambda(
    private val kind: Int,
    private val target: Any,
) : Function1<Any, Unit> {
    override fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                // Layer alpha follows the animated value
                target as androidx.compose.animation.core.Animatable<Float, *>
                val scope = argument as GraphicsLayerScope
                // Because the value is read inside the layer block, alpha changes redraw the layer
                // without recomposing.
                scope.alpha = target.value
            }

            1 -> {
                target as kotlin.jvm.functions.Function0<kotlin.Unit>
                // The Boolean is only type-checked, and its value is ignored.
                argument as Boolean
                target.invoke()
            }

            else -> {
                target as kotlin.String
                val receiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = target
            }
        }
    }
}
