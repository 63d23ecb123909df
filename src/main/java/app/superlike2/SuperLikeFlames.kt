/*
 * Plays a one-shot flame burst over whatever area the modifier gives it. A red glow and a flame
 * image fade and rise in, and then the flame pops away. One LaunchedEffect drives five Animatables
 * in a fixed order, and the drawing reads them only inside graphicsLayer blocks. onPeak fires when
 * the rise ends and onFinished fires when the flame alpha reaches zero, once per entry into
 * composition.
 */
package app.superlike2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import mint.dating.R

/**
 * The flame starts FlameBaseOffset plus FlameRiseDistance (140dp) below its resting place and
 * climbs to FlameBaseOffset (20dp) as flameRise goes from 0 to 1.
 */
val FlameRiseDistance = 120.dp
val FlameBaseOffset = 20.dp

/**
 * PopEasing has a first control point with y = -1.2, so its output dips below zero early on.
 * Applied to flameScale going from 1 to 0, this makes the flame swell past full size before it
 * shrinks.
 */
val PopEasing = CubicBezierEasing(0.3f, -1.2f, 0.45f, 1.0f)
val RiseEasing = CubicBezierEasing(0.15f, 0.52f, 0.5f, 1.0f)
val FadeEasing = CubicBezierEasing(0.09f, 0.55f, 0.5f, 1.0f)
val FadeOutEasing = CubicBezierEasing(0.5f, 0.0f, 0.5f, 1.0f)

val GlowColor = Color(0x66E73A3A)
val CornerGlowColor = Color(0x80E73A3A)

@Composable
fun SuperLikeFlames(
    modifier: Modifier,
    burnDurationMs: Int,
    onPeak: () -> Unit,
    onFinished: () -> Unit
) {
    val flameScale = remember { Animatable(1.0f) }
    val flameScaleY = remember { Animatable(0.6f) }
    val flameAlpha = remember { Animatable(0.0f) }
    val flameRise = remember { Animatable(0.0f) }
    val glowAlpha = remember { Animatable(0.0f) }

    LaunchedEffect(Unit) {
        // Flames rise and fade in, then shrink and fade out
        launch { glowAlpha.animateTo(1f, tween(burnDurationMs / 2, easing = FadeEasing)) }
        launch { flameAlpha.animateTo(1f, tween(burnDurationMs / 2, easing = FadeEasing)) }
        launch { flameScaleY.animateTo(1f, tween(burnDurationMs, easing = RiseEasing)) }
        // This call is not launched, so it suspends for the full burnDurationMs. The half-length
        // fades and the scaleY stretch run alongside it and are done by then. For 800 ms, the
        // fades end at 400 ms and onPeak runs at about 800 ms.
        flameRise.animateTo(1f, tween(burnDurationMs, easing = RiseEasing))
        onPeak()
        launch { glowAlpha.animateTo(0f, tween(burnDurationMs / 2, easing = FadeOutEasing)) }
        launch { flameScale.animateTo(0f, tween(burnDurationMs / 2, easing = PopEasing)) }
        // Only this fade is awaited. The glow fade and the scale pop have the same length, so
        // onFinished runs at about 1.5 × burnDurationMs, which is 1200 ms for 800.
        flameAlpha.animateTo(0f, tween(burnDurationMs / 2, easing = FadeOutEasing))
        onFinished()
    }

    // Offscreen compositing draws the whole effect into its own buffer before blending it over
    // what lies beneath.
    Box(
        modifier = modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent { drawContent() }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = glowAlpha.value }
        ) {
            // Bottom glow: transparent over the top half, blending into GlowColor at the bottom
            // edge.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(0.5f to Color.Transparent, 1.0f to GlowColor))
            )
            // Corner glows
            Box(
                Modifier
                    .fillMaxWidth(0.6f)
                    .fillMaxHeight(0.5f)
                    .align(Alignment.TopStart)
                    .background(Brush.radialGradient(listOf(CornerGlowColor, Color.Transparent)))
            )
            Box(
                Modifier
                    .fillMaxWidth(0.6f)
                    .fillMaxHeight(0.5f)
                    .align(Alignment.TopEnd)
                    .background(Brush.radialGradient(listOf(CornerGlowColor, Color.Transparent)))
            )
        }
        // The image always fills the box, and its motion comes only from the layer properties, so
        // layout stays fixed while it animates.
        Image(
            painter = painterResource(R.drawable.superlike_flames_overlay),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    alpha = flameAlpha.value
                    scaleX = flameScale.value
                    // Vertical scale is a product, so it grows from 0.6 to 1 during the rise and
                    // then falls to 0 with flameScale.
                    scaleY = flameScale.value * flameScaleY.value
                    translationY = FlameBaseOffset.toPx() + FlameRiseDistance.toPx() * (1f - flameRise.value)
                    // A bottom-centre origin keeps the flame's base in place while it scales.
                    transformOrigin = TransformOrigin(0.5f, 1f)
                },
            contentScale = ContentScale.Fit
        )
    }
}
