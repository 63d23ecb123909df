/*
 * Draws the superlike star button, which grows, shrinks and flashes colour according to the
 * expanded and hidden flags. Two animated values drive it: a scale applied to the inner box and a
 * background colour passed to CircleLikeStyleButton only while expanded. Each flag change picks a
 * new animation spec and target, and Compose animates from the current value, so repeated toggles
 * continue from wherever the previous animation left off.
 */
package app.superlike2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.layout.e
import app.layout.h
import app.layout.n
import mint.dating.R
import ru.dalmenix.search2.data.ScaleKeyframes
import app.theme.LocalAppColors
object SuperlikeBurst {
    const val IconSize: Float = 48f
    const val Padding: Float = 8f

    val easeOut = CubicBezierEasing(0.0f, 0.0f, 0.58f, 1.0f)
    val easeInOut = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f)
    val easeIn = CubicBezierEasing(1.0f, 0.0f, 1.0f, 1.0f)
    val burstColor = Color(0xFFE73A3A)
    val burstColorAlt = Color(0xFFD61A1A)

    /**
     * This is the outer box width (the button plus Padding on both sides) minus 64. For example, a
     * CircleButtonSize of 56 gives (56 + 16) - 64 = 8.
     */
    val burstOffset: Float = (CircleButtonSize + Padding * 2f) - (32f * 2f)

    @Composable
    fun burst(
        active: Boolean,
        modifier: Modifier = Modifier,
        expanded: Boolean = false,
        hidden: Boolean = false,
        onClick: () -> Unit,
    ) {
        // The scale is 1 only at rest. Expanding or hiding both drive it to 0.
        val targetScale = if (!expanded && !hidden) 1f else 0f
        // Hiding alone shrinks over 250 ms, expanding follows the ScaleKeyframes(1) timeline, and
        // a return to rest uses a spring with damping 0.5, which overshoots 1 before settling.
        val scaleSpec: AnimationSpec<Float> = when {
            hidden && !expanded -> tween(250, easing = easeInOut)
            expanded -> keyframes(ScaleKeyframes(1))
            else -> spring(dampingRatio = 0.5f, stiffness = 200f)
        }
        val scale by animateFloatAsState(targetScale, scaleSpec, label = "superlikeBurstScale")

        // Colour animates only while expanded. tween(0) makes every other change snap at once.
        val colorSpec: AnimationSpec<Color> = if (expanded) {
            keyframes(BurstKeyframes())
        } else {
            tween(0)
        }
        // While expanded the target is burstColor, so the BurstKeyframes timeline ends on it.
        // Otherwise the colour jumps to burstColorAlt.
        val colorTarget = animateColorAsState(
            targetValue = if (expanded) burstColor else burstColorAlt,
            animationSpec = colorSpec,
            label = "superlikeBurstColor",
        )

        Box(
            modifier = modifier
                .n((Padding * 2f + CircleButtonSize).dp)
                .e(CircleButtonSize.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .h(CircleButtonSize.dp)
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    },
                contentAlignment = Alignment.Center,
            ) {
                // An inactive button gets a white icon, and an active one gets the theme's
                // superlike tint.
                val tint = if (active) LocalAppColors.current.superlikeIconTint else Color.White
                CircleLikeStyleButton(
                    isEnabled = active,
                    isVisible = false,
                    onClick = onClick,
                    icon = R.drawable.icn_24_star_alt,
                    iconColor = tint,
                    backgroundColor = LocalAppColors.current.superlikeButtonBackground,
                    iconSize = 1.0f,
                    borderColor = LocalAppColors.current.superlikeButtonBackground,
                    disableBackgroundColor = LocalAppColors.current.superlikeButtonDisabledBackground,
                    buttonSize = IconSize,
                    borderVisible = false,
                    backgroundAnimateColor = if (expanded) colorTarget.value else null,
                )
            }
        }
    }
}
