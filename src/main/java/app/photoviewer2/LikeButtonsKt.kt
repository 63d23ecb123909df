/*
 * Draws a pill-shaped row holding a heart button and a wow button, and plays a Lottie overlay when
 * either is tapped. A tap sets a LikeState; an effect keyed on that state raises likeAnimating or
 * wowAnimating, and effects keyed on those flags run the overlays and clear the flags again.
 * Either flag turning true also calls onHeartClick. The state feeds a transition for the alphas,
 * while likedState and the wow phase set the slot widths. The wow button's natural width is
 * measured outside the wow phase, so its slot can later shrink from that width.
 */
package app.photoviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.photoviewer3.HeartButton
import app.photoviewer3.LikeButtonSize
import app.photoviewer3.WowButton
import app.theme.ReactionsBackground
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import mint.dating.R

/**
 * liked and wowed only seed remembered state on first composition; later, only a change of wowed
 * is picked up, and changes of liked are not read.
 */
@Composable
fun ReactionButtons(
    liked: Boolean,
    wowed: Boolean,
    canWow: Boolean,
    onLikeClick: () -> Unit,
    onWowClick: () -> Unit,
    modifier: Modifier,
    onHeartClick: suspend () -> Unit
) {
    // Wow takes priority: with wowed and liked both true, the start state is WowSelected.
    var state by remember { mutableStateOf(if (wowed) LikeState.WowSelected else if (liked) LikeState.LikeSelected else LikeState.Initial ) }
    // Holds the last wowed value seen, so the effect acts only on a real change; a switch to false
    // updates this copy but leaves state as it is.
    var wowedState by remember { mutableStateOf(wowed) }

    LaunchedEffect(wowed) {
        if (wowed != wowedState) {
            wowedState = wowed
            if (wowed) {
                state = LikeState.WowSelected
            }
        }
    }

    val likeComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.like_photo))
    val likeLottie = rememberLottieAnimatable()
    var likeAnimating by remember { mutableStateOf(false) }

    val fireComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire_animation))
    val fireLottie = rememberLottieAnimatable()
    // Starts at 0 and is snapped to 1 when the wow overlay begins, then faded out.
    val fireAlpha = remember { Animatable(0f) }
    var wowAnimating by remember { mutableStateOf(false) }

    // Keyed on both flags, so onHeartClick runs again whenever either flag changes while at least
    // one is still true.
    LaunchedEffect(likeAnimating, wowAnimating) {
        if (likeAnimating || wowAnimating) {
            onHeartClick()
        }
    }

    // Запуск анимаций по смене состояния
    LaunchedEffect(state) {
        // Only the two animating states raise a flag; flags are cleared solely by their own
        // effects below.
        when (state) {
            LikeState.LikeAnimating -> likeAnimating = true
            LikeState.WowAnimating -> wowAnimating = true
            else -> Unit
        }
    }

    // Becomes true after the first like and is never reset here, so the heart slot stays collapsed
    // afterwards.
    var likedState by remember { mutableStateOf(liked) }

    LaunchedEffect(likeAnimating) {
        if (likeAnimating) {
            // The like overlay plays only on the first like; a later LikeAnimating skips straight
            // to clearing the flag.
            if (!likedState) {
                likeLottie.animate(likeComposition)
            }
            likedState = true
            likeAnimating = false
        }
    }

    LaunchedEffect(wowAnimating) {
        if (wowAnimating) {
            fireAlpha.snapTo(1f)
            fireLottie.animate(fireComposition)
            // WowFadingOut keeps the fire animation composed during the 200 ms fade. Clearing
            // wowAnimating, this effect's key, cancels the effect, so it is cleared after the fade.
            state = LikeState.WowFadingOut
            fireAlpha.animateTo(0f, tween(durationMillis = 200, easing = LinearEasing))
            wowAnimating = false
            state = LikeState.WowSelected
        }
    }

    val transition = updateTransition(state, label = "innerReactions")

    // During these three states the heart is removed from its slot and the wow slot takes its
    // animated width.
    val isWowPhase = state == LikeState.WowAnimating || state == LikeState.WowFadingOut || state == LikeState.WowSelected

    val fireAlphaValue = fireAlpha.value
    val density = LocalDensity.current
    // Измеренная ширина слота WOW до начала его анимации
    var wowSlotWidthPx by remember { mutableStateOf(0) }

    // The animated width is only applied during the wow phase. Example: a wow button measured at
    // 120 px with density 2 gives 60.dp, and entering the wow phase animates the slot from 60.dp
    // down to LikeButtonSize over 200 ms.
    val wowSlotWidth by animateDpAsState(
        targetValue = if (isWowPhase) LikeButtonSize else density.run { wowSlotWidthPx.toDp() },
        animationSpec = tween(durationMillis = 200, easing = LinearEasing),
        label = "wowSlotWidth"
    )
    // Open at 8.dp wider than the button only while not yet liked and not in the wow phase;
    // otherwise it collapses to 0.dp over 200 ms.
    val likeSlotWidth by animateDpAsState(
        targetValue = if (!likedState && !isWowPhase) LikeButtonSize + 8.dp else 0.dp,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing),
        label = "likeSlotWidth"
    )

    // Also drives the extra heart drawn during WowAnimating, so that heart fades out with the
    // slot.
    val likeAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 200, easing = LinearEasing) }
    ) { if (it == LikeState.Initial) 1f else 0f }

    // 0f для состояний с порядковыми номерами 3, 4 и 5
    val wowAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 100, easing = LinearEasing) }
    ) {
        // Fades in 100 ms, faster than the 200 ms background fade.
        when (it.ordinal) {
            3, 4, 5 -> 0f
            else -> 1f
        }
    }

    // 0f для состояний с порядковыми номерами 4 и 5
    val backgroundAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 200, easing = LinearEasing) }
    ) {
        when (it.ordinal) {
            4, 5 -> 0f
            else -> 1f
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The alpha is applied to the colour only, so the padding stays in layout while the pill
        // fades.
        Row(
            modifier = Modifier
                .background(ReactionsBackground.copy(alpha = backgroundAlpha), RoundedCornerShape(50))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.width(likeSlotWidth),
                contentAlignment = Alignment.CenterStart
            ) {
                if (!isWowPhase) {
                    HeartButton(likeAlpha) {
                        state = LikeState.LikeAnimating
                        onLikeClick()
                    }
                }

                if (likeAnimating) {
                    // Анимация рисуется поверх, не занимая места в разметке
                    LottieAnimation(
                        likeComposition,
                        { likeLottie.progress },
                        Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Offsetting by half the size centres the overlay on the point where
                            // the box placed its zero-size node: a 300 by 300 px animation goes to
                            // (-150, -150).
                            layout(0, 0) {
                                placeable.place(-placeable.width / 2, -placeable.height / 2)
                            }
                        }
                    )
                }
            }

            // Outside the wow phase only the height is fixed, so the width wraps the button and is
            // recorded; in the wow phase the size is fixed to the animated width.
            Box(
                modifier = (if (isWowPhase) Modifier.size(wowSlotWidth, LikeButtonSize) else Modifier.height(LikeButtonSize))
                    .onSizeChanged {
                        // Without this guard the recorded width would follow the shrinking slot
                        // and lose the start value.
                        if (!isWowPhase) {
                            wowSlotWidthPx = it.width
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                WowButton(!isWowPhase, wowAlpha, null) {
                    // When canWow is false the tap changes nothing and onWowClick is not called.
                    if (canWow) {
                        state = LikeState.WowAnimating
                        onWowClick()
                    }
                }

                // Kept during WowFadingOut so the fire stays visible for the whole fade, centred
                // on the wow slot.
                if (wowAnimating || state == LikeState.WowFadingOut) {
                    LottieAnimation(
                        fireComposition,
                        { fireLottie.progress },
                        Modifier
                            .alpha(fireAlphaValue)
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                layout(0, 0) {
                                    placeable.place(-placeable.width / 2, -placeable.height / 2)
                                }
                            }
                    )
                }
            }
        }

        // The heart slot's own button is removed in the wow phase, so a heart with an empty click
        // handler is drawn over the row's start, outside the Row, fading with likeAlpha.
        if (state == LikeState.WowAnimating && !likedState) {
            HeartButton(
                likeAlpha,
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 8.dp)
            ) {}
        }
    }
}
