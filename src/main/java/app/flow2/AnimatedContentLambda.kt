/*
 * One function object with three behaviors, chosen by kind: a crossfade transition spec,
 * drop-shadow setup on a DropShadowBuilder, or delegation to SdkLambdas.dispatch.
 */
package app.flow2

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.graphics.layer.ColorUtils
import shadow.DropShadowBuilder
import yads.SdkLambdas

internal class AnimatedContentLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Ignores value and returns the same 250 ms crossfade that AnimatedContentItem uses.
        0 -> fadeIn(animationSpec = tween(250)) togetherWith fadeOut(animationSpec = tween(250))

        // Returns Unit after configuring. In setSize, the mask stops any set high bits of the
        // vertical value from overwriting the horizontal half.
        1 -> (value as DropShadowBuilder).run {
            val paddingHorizontal = dpToPx(2)
            val paddingVertical = dpToPx(4)
            // Horizontal value in the high 32 bits, vertical value in the low 32 bits.
            setSize(
                (paddingHorizontal.toRawBits().toLong() shl 32) or (paddingVertical.toRawBits().toLong() and 4294967295L),
            )
            setCornerRadius(dpToPx(14))
            setColor(ColorUtils.fromArgb(0x1FACACAC))
            Unit
        }

        else -> SdkLambdas.dispatch(value)
    }
}
