/*
 * A callback whose kind picks its job: 0 runs target as a plain function and ignores arg; any
 * other kind treats target as a float Animatable and arg as a GraphicsLayerScope to style.
 */
package app.profile.view

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.superlike.SuperlikeComponents

class ProfileCallback(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val op = target as () -> Unit
                op()
            }
            else -> {
                val scale = target as Animatable<Float, *>
                (arg as GraphicsLayerScope).apply {
                    alpha = 0.6f
                    translationX = -SuperlikeComponents.SpacingSmall.toPx()
                    // Uses the animatable's value as it stands at each run of this block.
                    translationY = scale.value
                    shadowElevation = SuperlikeComponents.ShadowOffset
                    clip = false
                }
            }
        }
    }
}
