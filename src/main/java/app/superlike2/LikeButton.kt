/*
 * Round animated vote buttons: AnimatedLikeStyleButton draws a circle whose scale, shadow,
 * background and icon alpha follow its flags and its own press state, and LikeButton fills it with
 * the like icon and theme colours. A tap goes down, pressed, up, onClick, then a timed reset, and
 * new taps are ignored until that reset ends.
 */
package app.superlike2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mint.dating.R
import app.theme.LocalThemeColors
val IconSize: Dp = 64.dp

/**
 * A true enabled gives the dimmed look (disabledColor, no shadow, half-alpha icon) but does not
 * block taps. A non-null backgroundFlashColor replaces the animated background outright.
 */
@Composable
fun AnimatedLikeStyleButton(
    enabled: Boolean,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int,
    iconColor: Color,
    inactiveColor: Color,
    activeColor: Color,
    disabledColor: Color,
    size: Dp,
    appliedAlpha: Float,
    expanded: Boolean = true,
    backgroundFlashColor: Color? = null
) {
    // isPressed drives the scale and background; isAnimating is the tap lockout. Both live as long
    // as this call site stays composed.
    val isPressed = remember { mutableStateOf(false) }
    val isAnimating = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // While checked, the button stays at the pressed scale even after release, unless expanded is
    // false.
    val scale = animateFloatAsState(
        targetValue = if (expanded && (isPressed.value || checked)) 0.88f else 1f,
        animationSpec = tween(200, easing = FastOutSlowInEasing),
        label = "scale"
    )

    // Multiplied by appliedAlpha on the icon: appliedAlpha 0.8 with enabled true draws the icon at
    // 0.4.
    val alphaAnim = animateFloatAsState(
        targetValue = if (enabled) 0.5f else 1f,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = "alphaAnimation"
    )

    val elevationAnim = animateDpAsState(
        targetValue = if (enabled) 0.dp else 4.dp,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = "shadowElevation"
    )

    // pointerInput is keyed on Unit and never restarts, so it reads the latest onClick through
    // this state.
    val currentOnClick by rememberUpdatedState(onClick)

    // enabled wins over everything, then pressed or checked picks activeColor; for example enabled
    // false, not pressed and checked true gives activeColor.
    val backgroundColor = animateColorAsState(
        targetValue = if (enabled) disabledColor else if (!isPressed.value && !checked) inactiveColor else activeColor,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = "backgroundColor"
    )

    // scale is a draw transform, so the button keeps its full size in layout while it shrinks;
    // shadow runs before clip with clip false so it falls outside the circle, and background after
    // clip fills only the circle.
    val localModifier = modifier
        .size(size)
        .scale(scale.value)
        .shadow(
            elevation = elevationAnim.value,
            shape = CircleShape,
            clip = false,
            ambientColor = Color(0x99000000),
            spotColor = Color(0x99000000)
        )
        .clip(CircleShape)
        .background(backgroundFlashColor ?: backgroundColor.value)
        .pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown()
                // Новые нажатия игнорируются, пока идёт анимация нажатия
                if (isAnimating.value) {
                    down.consume()
                    return@awaitEachGesture
                }
                isAnimating.value = true
                isPressed.value = true
                down.consume()
                // Null when the press is cancelled, such as the finger leaving the button's
                // bounds.
                val up = waitForUpOrCancellation()
                // A cancelled press clears both flags at once: no click and no lockout.
                if (up == null) {
                    isPressed.value = false
                    isAnimating.value = false
                    return@awaitEachGesture
                }
                // The click fires first, the pressed look holds for 200 ms, and new taps stay
                // blocked for another 200 ms, so the lockout totals about 400 ms. It runs in the
                // composition scope so the delays outlive the gesture block.
                scope.launch {
                    currentOnClick.invoke()
                    delay(200)
                    // Releasing isPressed returns the scale and colour to rest unless checked
                    // keeps them pressed.
                    isPressed.value = false
                    delay(200)
                    isAnimating.value = false
                }
            }
        }

    Box(modifier = localModifier, contentAlignment = Alignment.Center) {
        // contentDescription is null, so any spoken label must come from the caller's modifier, as
        // superlikeButton adds one.
        Icon(
            painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.graphicsLayer { alpha = appliedAlpha * alphaAnim.value },
            tint = iconColor
        )
    }
}

@Composable
fun LikeButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    checked: Boolean,
    size: Dp,
    appliedAlpha: Float,
    onClick: () -> Unit
) {
    // The icon tint follows the dimmed look: the theme's dimmed like-icon colour when enabled is
    // true, white otherwise.
    val iconColor = if (enabled)
            LocalThemeColors.current.likeIconDimmedColor
        else Color.White;
    // expanded and backgroundFlashColor keep their defaults, so a checked like button stays at the
    // pressed scale.
    AnimatedLikeStyleButton(
        enabled = enabled,
        checked = checked,
        onClick = onClick,
        modifier = modifier,
        iconRes = R.drawable.ic_symp_like,
        iconColor = iconColor,
        inactiveColor =
            LocalThemeColors.current.likeButtonColor,
        activeColor =
            LocalThemeColors.current.likeButtonPressedColor,
        disabledColor =
            LocalThemeColors.current.likeButtonDimmedColor,
        size = size,
        appliedAlpha = appliedAlpha
    )
}
