/*
 * Draws a round, shadowed like button that shrinks and darkens while pressed or selected, and
 * filters out repeated taps. The pointer handler sets the pressed and locked flags on touch. A
 * coroutine calls onClick and then clears the two flags in two 200 ms steps.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // isPressed drives the look, and isLocked makes the gesture loop drop new touches until a
    // click sequence ends.
    var isPressed by remember { mutableStateOf(false) }
    var isLocked by remember { mutableStateOf(false) }

    // The tween lasts 200 ms, the same as the first delay after a click, so the shrink has time to
    // finish before isPressed is cleared.
    val scale by animateFloatAsState(
        targetValue = if (isPressed || isSelected) 0.88f else 1.0f,
        animationSpec = tween(durationMillis = 200, easing = EaseInOut),
        label = "scale"
    )

    val coroutineScope = rememberCoroutineScope()

    // This uses the same condition as the scale, so size and colour change together.
    val backgroundColor = if(isPressed || isSelected) {
        MainTheme.colors.backgroundButtonsBrand1Pressed
    } else {
        MainTheme.colors.backgroundButtonsBrand1
    }

    Box(
        modifier = modifier
            .size(50.dp)
            .scale(scale)
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
                ambientColor = Color(0x99000000),
                spotColor = Color(0x99000000)
            )
            .clip(CircleShape)
            .background(backgroundColor)
            .pointerInput(Unit) {
                awaitEachGesture {
                    // With requireUnconsumed false, a down that another handler already consumed
                    // still starts a gesture here.
                    val down = awaitFirstDown(requireUnconsumed = false)

                    // Ignore taps while the previous click animation is still running
                    if (isLocked) {
                        down.consume()
                        return@awaitEachGesture
                    }

                    // The lock is set on touch, not on release, so a second tap while the finger
                    // is still held is ignored.
                    isLocked = true
                    isPressed = true
                    down.consume()
                    // A null result means the gesture was cancelled, so both flags are reset and
                    // onClick is not called.
                    if (waitForUpOrCancellation() == null) {
                        isPressed = false
                        isLocked = false
                        return@awaitEachGesture
                    }
                    // The delays run in the composition's scope, after the gesture ends. onClick
                    // runs first, the pressed look holds for 200 ms, and taps are refused for 400
                    // ms in all.
                    coroutineScope.launch {
                        onClick()
                        delay(200)
                        isPressed = false
                        delay(200)
                        isLocked = false
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_symp_like),
            contentDescription = stringResource(R.string.fenbefen_search_like),
            tint = Color.White
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LikeButtonPreview() {
    // The button reads MainTheme.colors, so the preview wraps it in MainTheme.
    MainTheme {
        LikeButton(
            isSelected = false,
            onClick = {}
        )
    }
}
