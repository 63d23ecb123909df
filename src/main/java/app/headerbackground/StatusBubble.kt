/*
 * Shows a profile's status as a rounded bubble with an arrow button, fading it in and out as the
 * status appears or clears. When no status is shown, the profile's owner sees a setup pill
 * instead. StatusBubble owns one MutableTransitionState and passes it down. AnimatedVisibility,
 * the bubble's alpha and the icon's alpha and offset therefore all follow the same visibility
 * target. The last non-empty status is cached, so the fading bubble keeps its text after the
 * status is cleared.
 */
package app.headerbackground

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.IconButton
import app.theme.LocalCustomShapes
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.theme.emphasized
import app.vo.ProfileVO
import mint.dating.R

/**
 * Minimum bubble width only; longer messages can widen the bubble and wrap to at most four lines.
 */
private val BUBBLE_WIDTH = 102.dp
/**
 * Vertical padding shared by the setup pill and the bubble text.
 */
private val BUBBLE_PADDING = 9.dp
/**
 * Horizontal shift of the arrow button while the bubble is visible; it animates back to 0dp as the
 * bubble hides.
 */
private val ICON_RADIUS = 8.dp
private val BUBBLE_CORNER = 12.dp

@Composable
fun StatusBubble(
    profile: ProfileVO,
    onSetStatus: () -> Unit,
    onOpenStatus: () -> Unit,
) {
    val status = profile.status
    val hasStatus = status.isNotEmpty()

    // Keeps the last non-empty status so it can still be shown while the bubble fades out.
    val rememberCachedText = remember { mutableStateOf(status) }
    // If the status goes from "Busy" to "", this still yields "Busy", so the exit fade does not
    // show an empty bubble. A new non-empty status is used at once, before the effect below caches
    // it.
    val nonBlank = status.takeIf { it.isNotEmpty() } ?: rememberCachedText.value

    // Starts with currentState false, so a status present at first composition fades in instead of
    // appearing at once.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = hasStatus } }

    // Runs after each status change and skips empty values, so the cache holds the last non-empty
    // status, or the initial value if it started empty.
    LaunchedEffect(status) {
        if (profile.status.isNotEmpty()) rememberCachedText.value = profile.status
    }
    LaunchedEffect(hasStatus) {
        visibleState.targetState = hasStatus
    }

    // Fade-in runs over 0–250 ms. Fade-out waits 250 ms while the inner alpha animations drop to
    // 0, so hiding takes 500 ms in all.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(tween(durationMillis = 250)),
        exit = fadeOut(tween(durationMillis = 250, delayMillis = 250)),
    ) {
        StatusBubbleContent(nonBlank, visibleState, onOpenStatus)
    }

    // The setup pill appears only once the bubble is fully gone and not about to show, so pill and
    // bubble do not overlap during a transition; it is also limited to the owner.
    if (!visibleState.currentState && !visibleState.targetState) {
        if (profile.isOwner) StatusBlockHeader(onSetStatus)
    }
}

@Composable
fun StatusBlockHeader(onSetStatus: () -> Unit) {
    // The background is drawn before the clip, and the click handler comes after it, so the ripple
    // is clipped to the circle.
    Box(
        modifier = Modifier
            .background(LocalThemeColors.current.surfaceSecondary, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onSetStatus)
            .padding(horizontal = 24.dp, vertical = BUBBLE_PADDING),
    ) {
        Text(
            text = stringResource(R.string.user_profile_info_block_setup_status),
            color = LocalThemeColors.current.textPrimary,
            style = LocalCustomTypography.current.body,
        )
    }
}

@Composable
fun AnimatedStatusBubble(
    message: String,
    visibleState: MutableTransitionState<Boolean>,
    onOpenStatus: () -> Unit,
) {
    val transitionState = rememberTransition(visibleState, label = "StatusBubbleContent")
    // Showing waits 250 ms for the outer fade-in, then fades over 250 ms; hiding starts at once.
    // This alpha compounds with the AnimatedVisibility fade.
    val bubbleAlpha = transitionState.animateFloat(
        transitionSpec = { tween(durationMillis = 250, delayMillis = if (targetState) 250 else 0) },
    ) { visible -> if (visible) 1f else 0f }.value

    StatusBubbleText(
        message = message,
        modifier = Modifier.graphicsLayer { alpha = bubbleAlpha },
        onClick = onOpenStatus,
    )
}

@Composable
fun StatusBubbleText(
    message: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The background comes first, then the clip, then the click handler, so the ripple stays
    // inside the medium shape.
    Box(
        modifier = modifier
            .widthIn(min = BUBBLE_WIDTH)
            .background(LocalThemeColors.current.surfaceSecondary, LocalCustomShapes.current.medium)
            .clip(LocalCustomShapes.current.medium)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            modifier = Modifier
                .padding(vertical = BUBBLE_PADDING)
                .padding(start = 28.dp, end = 32.dp),
            color = LocalThemeColors.current.textPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = emphasized(LocalCustomTypography.current.body),
        )
    }
}

@Composable
fun StatusBubbleContent(
    message: String,
    visibleState: MutableTransitionState<Boolean>,
    onOpenStatus: () -> Unit,
) {
    // The arrow button is drawn after the bubble, so it sits on top of the bubble's end edge.
    Box {
        AnimatedStatusBubble(message, visibleState, onOpenStatus)
        StatusBubbleIconButton(visibleState, onOpenStatus, Modifier.align(Alignment.CenterEnd))
    }
}

@Composable
fun StatusBubbleIconButton(
    visibleState: MutableTransitionState<Boolean>,
    onOpenStatus: () -> Unit,
    modifier: Modifier,
) {
    val iconState = rememberTransition(visibleState, label = "StatusBubbleIconButton")
    val iconAlpha = iconState.animateFloat(
        transitionSpec = { tween(durationMillis = 250, delayMillis = if (targetState) 250 else 0) },
    ) { visible -> if (visible) 1f else 0f }.value
    // On show, the keyframes hold 0dp until 250 ms, then reach 8dp by 500 ms, so the arrow slides
    // out as it fades in. On hide, there are only start and end points, so it moves from 8dp to
    // 0dp across the full 500 ms.
    val iconOffset = iconState.animateDp(
        transitionSpec = {
            keyframes {
                durationMillis = 500
                if (targetState) 0.dp at 250
            }
        },
    ) { visible -> if (visible) ICON_RADIUS else 0.dp }.value

    IconButton(
        painterResource(R.drawable.ic_arrow_forward_16),
        modifier
            .offset(x = iconOffset)
            .graphicsLayer { alpha = iconAlpha },
        ButtonSize.ICON_XXS,
        ButtonVariant.BRAND,
        word = stringResource(R.string.albums_main_activity_password_accept),
        onClick = onOpenStatus,
    )
}
