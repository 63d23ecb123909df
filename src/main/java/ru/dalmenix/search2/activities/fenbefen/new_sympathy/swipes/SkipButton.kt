/*
 * Draws a 50 dp round skip button that handles touches with its own pointer gesture loop, not a
 * click modifier. A tap is taken only when neither the lock flag nor the disabled flag is set.
 * Once taken, it sets the pressed and lock flags and waits for release. On release it runs onClick
 * in a coroutine that clears pressed after 200 ms and the lock after another 200 ms. Pressed or
 * disabled both shrink the button and switch it to the grey background.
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
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun SkipButton(
    modifier: Modifier = Modifier,
    disabled: Boolean,
    onClick: () -> Unit
) {
    var isPressed by remember { mutableStateOf(false) }
    var isLocked by remember { mutableStateOf(false) }
    // pointerInput(Unit) never restarts, so the gesture loop reads disabled through this state;
    // reading the parameter would keep its first value.
    val currentDisabled by rememberUpdatedState(disabled)

    // Both pressed and disabled drive the target, so a disabled button stays shrunk to 0.88 even
    // with no touch.
    val scale by animateFloatAsState(
        targetValue = if (isPressed || disabled) 0.88f else 1.0f,
        animationSpec = tween(200, easing = EaseInOut),
        label = "scale"
    )

    val coroutineScope = rememberCoroutineScope()

    val backgroundColor = if (isPressed || disabled) {
        MainTheme.colors.backgroundGreyBg
    } else {
        MainTheme.colors.backgroundCard
    }

    Box(
        modifier = modifier
            .size(50.dp)
            .scale(scale)
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
                clip = false,
                ambientColor = Color(0x99000000),
                spotColor = Color(0x99000000)
            )
            .clip(CircleShape)
            .background(backgroundColor)
            .pointerInput(Unit) {
                awaitEachGesture {
                    // A down already consumed elsewhere still starts a gesture here.
                    val down = awaitFirstDown(requireUnconsumed = false)

                    if (isLocked || currentDisabled) {
                        down.consume()
                        // Если заблокировано, ничего не делаем — событие не будет обработано
                        return@awaitEachGesture
                    }

                    // Тап принят
                    isLocked = true

                    isPressed = true
                    down.consume()
                    // A null result means the pointer was cancelled or consumed, so both flags
                    // reset at once and no lockout follows.
                    val up = waitForUpOrCancellation()
                    if (up == null) {
                        isPressed = false
                        isLocked = false
                        return@awaitEachGesture
                    }

                    // This runs in the composition scope, so the delays never block the gesture
                    // loop. Example: release at 0 ms calls onClick at 0 ms and clears pressed at
                    // 200 ms. Downs before 400 ms are dropped by the lock check.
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
            painter = painterResource(id = R.drawable.ic_symp_skip),
            contentDescription = stringResource(R.string.fenbefen_search_skip),
            tint = Color(0xFFF32D2D)
        )
    }
}
