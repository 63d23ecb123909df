package app.photoviewer3

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.ThemeColors
import app.ui.components.tappable
import app.ui.html.applyIf
import app.ui.html.paddedButtonModifier
import mint.dating.R
import y.g0_2

val IconSize = 50.dp

/**
 * Анимированная кнопка лайка (heart icon)
 *
 * @param size прозрачность кнопки
 * @param animate если true, включает анимацию при нажатии (по умолчанию true)
 */
@Composable
fun AnimatedLikeButton(
    modifier: Modifier = Modifier,
    addPadding: Boolean = true,
    size: Float = 1f,
    padding: Dp = 8.dp,
    animate: Boolean = true,
    onClick: () -> Unit,
) {
    // Local press flag. It is set on tap when animate is true, drives the tint and icon size, and
    // is cleared only by the animation's finishedListener.
    var isLiked by remember { mutableStateOf(false) }

    // A pressed, animated button targets 50.dp * 0.8 = 40.dp. With animate = false the target
    // stays at 50.dp.
    val targetSize = if (isLiked && animate) IconSize * 0.8f else IconSize

    // When the 200 ms shrink ends, isLiked is cleared, so the target returns to IconSize and the
    // circle grows back over another 200 ms.
    val sizeAnimation by animateDpAsState(
        targetValue = targetSize,
        animationSpec = tween(durationMillis = 200, easing = g0_2.b),
        label = "SizeAnimation",
        finishedListener = { isLiked = false }
    )

    // Uses the pressed control colour only while isLiked is true.
    val iconTint = if (isLiked) AppThemes.shapeSmall.current.controlPressed
    else AppThemes.shapeSmall.current.control

    // Подготовка модификатора
    val baseModifier = modifier
        .alpha(size)
        .applyIf(addPadding, Modifier.padding(padding))

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .applyIf(addPadding, paddedButtonModifier())
                .size(sizeAnimation)
                .background(iconTint, CircleShape)
                .tappable {
                    // When animating, the state is flipped before onClick runs, so the shrink
                    // starts even if the callback does no work.
                    if (animate) isLiked = true
                    onClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // The heart shrinks from 24.dp to 20.dp together with the 40.dp circle.
            Icon(
                painter = painterResource(R.drawable.ic_heart_24),
                contentDescription = null,
                modifier = Modifier.size(if (isLiked) 20.dp else 24.dp),
                tint = ThemeColors.accent
            )
        }
    }
}
