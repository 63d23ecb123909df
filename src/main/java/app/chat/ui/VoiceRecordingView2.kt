/*
 * Renders a voice-recording bar whose mic button drives a three-state value in recordingState:
 * Hidden, Recording and RecordingLocked. Pointer handlers on the button write the shared states
 * pressed, locked, animatedOffsetX and animatedOpacity. Three LaunchedEffects keyed on those
 * states receive them together with recordingState, and that value decides what is drawn. While
 * Recording, the button follows horizontal and vertical offsets, a cancel hint fades as the drag
 * grows, and a lock view sits above. Once locked, the bar shows a centered cancel text, and the
 * icon becomes a clickable send icon.
 */
package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.chat2.VerticalSpacer
import app.theme.LocalAppColors
import mint.dating.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * millis is only formatted for display. Starting, cancelling and hiding are reported through the
 * callbacks. The caller's modifier applies only to the bar Box, not to the lock view above it.
 */
@Composable
fun VoiceRecordingView(
    modifier: Modifier,
    millis: Long,
    onTap: () -> Unit,
    onStartRecording: () -> Unit,
    onHide: () -> Unit,
    onCancel: () -> Unit,
) {
    //Checks
    val pressed = remember { mutableStateOf(false) }
    // pressed and locked are handed as state holders to the pointer handler, the lock handler and
    // the first effect, so all of them share one live value.
    val locked = remember { mutableStateOf(false) }
    //Sizes
    val screenWidthThird = with(LocalDensity.current) {
        (LocalConfiguration.current.screenWidthDp / 3f).dp.toPx()
    }
    val hapticFeedback = LocalHapticFeedback.current
    //Offsets
    val animatedOpacity = remember { mutableFloatStateOf(0f) }
    // animatedOffsetX is the horizontal drag in pixels, where 0 means at rest. animatedOpacity,
    // despite its name, is used as a vertical pixel offset: it moves the lock view and the button
    // on y, and it is passed to the lock handler as animatedOffsetY.
    val animatedOffsetX = remember { mutableFloatStateOf(0f) }
    val smallSize = 48.dp
    val largeSize = 52.dp
    // Starts as Hidden. Background, texts, offsets, pulse drawing and icon all branch on this
    // value.
    val recordingState = remember { mutableStateOf(RecordingState.Hidden) }
    //Effects
    LaunchedEffect(pressed.value, locked.value) {
        // Keyed on both pressed and locked, so this effect is cancelled and relaunched on every
        // change of either.
        VoiceRecordingEffect(
            onCancel = onCancel,
            onStartRecording = onStartRecording,
            isPressed = pressed,
            isLocked = locked,
            recordingState = recordingState,
        )
    }
    // Relaunched on every change of the horizontal offset, which means once per drag step. Its
    // threshold is a third of the screen width in pixels: a 360dp screen at density 3 gives 120dp,
    // which is 360px.
    LaunchedEffect(animatedOffsetX.floatValue) {
        VoiceRecordingSwipeHideEffect(
            threshold = screenWidthThird,
            onHide = onHide,
            offset = animatedOffsetX,
            visibilityState = recordingState
        ).run()
    }
    // Relaunched on each recordingState change, including the writes made by the LockView callback
    // and by the click handlers below.
    LaunchedEffect(recordingState.value) {
        VoiceRecordingResetEffect(
            hapticFeedback = hapticFeedback,
            visibilityState = recordingState,
            primaryOffset = animatedOpacity,
            secondaryOffset = animatedOffsetX,
        ).run()
    }

    // End alignment places the lock view on the same side as the mic button, which sits at
    // CenterEnd in the bar.
    Column(horizontalAlignment = Alignment.End) {
        //Lock view
        if (recordingState.value == RecordingState.Recording) {
            val density = LocalDensity.current
            // Exists only while Recording, and its offset lambda reads the vertical offset at
            // placement time. The value passed is 0.3 times the absolute offset, so -2px gives
            // 0.6. Its callback switches to RecordingLocked, which takes the lock view out of the
            // composition again.
            LockView(
                Modifier
                    .padding(end = 4.dp)
                    .offset { IntOffset(0, animatedOpacity.floatValue.roundToInt()) },
                abs(animatedOpacity.floatValue * 0.3f),
                { recordingState.value = RecordingState.RecordingLocked }
            )
            VerticalSpacer(Modifier, 40)
        }

        //Recording view
        Box(
            modifier = modifier
                .height(largeSize)
                .then(
                    if (recordingState.value == RecordingState.Hidden) {
                        Modifier
                    } else {
                        // Outside Hidden, the bar gets a background color picked by the system
                        // dark-theme setting. In Hidden it stays transparent.
                        Modifier.background(
                            colorResource(if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite)
                        )
                    }
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            val color = LocalAppColors.current.accent
            val pulseColor = color.copy(alpha = 0.5f)
            // The infinite transition swings buttonSize from 48dp to 52dp and back every 1000ms.
            // Only the pulse ring in drawBehind reads it.
            val transition = rememberInfiniteTransition()
            val buttonSize = transition.animateValue(
                smallSize,
                largeSize,
                Dp.VectorConverter,
                infiniteRepeatable(tween(1000), RepeatMode.Reverse)
            )
            //Time
            val timeText by remember(millis) { derivedStateOf { app.chat.ui.DurationFormatter(millis).invoke() as String } }
            // timeText is recomputed whenever millis changes, because millis is the remember key.
            // The text is left out only in the Hidden state.
            if (recordingState.value != RecordingState.Hidden) {
                Text(text = timeText, modifier = Modifier.padding(start = 16.dp))
            }

            // In the locked state, a centered cancel text sets Hidden first and then calls onHide.
            if (recordingState.value == RecordingState.RecordingLocked) {
                Text(
                    text = stringResource(R.string.base_cancel),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            recordingState.value = RecordingState.Hidden
                            onHide()
                        },
                    color = LocalAppColors.current.accent,
                )
            }
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (recordingState.value == RecordingState.Recording) {
                    // The cancel hint moves with the drag, and its alpha is 1 - |offsetX| /
                    // screenWidthThird. With a 360px threshold, a 180px drag gives 0.5.
                    Row(
                        modifier = Modifier
                            .offset { IntOffset(animatedOffsetX.floatValue.roundToInt(), 0) }
                            .alpha(1f - abs(animatedOffsetX.floatValue) / screenWidthThird),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icn_dropdrown),
                            contentDescription = null,
                            tint = colorResource(R.color.v3_gray500),
                        )
                        Text(
                            text = stringResource(R.string.base_cancel),
                            color = colorResource(R.color.v3_gray500),
                        )
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                }
                // All three pointerInput blocks are keyed on Unit, so they are never restarted on
                // recomposition. That is why they receive MutableState holders rather than plain
                // values: they read and write the live state.
                Box(
                    modifier = Modifier
                        .size(largeSize)
                        .padding(end = 12.dp)
                        .offset {
                            // The offset lambda runs at placement. The button tracks both offsets
                            // only while Recording, and in every other state it sits at zero
                            // offset.
                            if (recordingState.value == RecordingState.Recording) {
                                IntOffset(
                                    animatedOffsetX.floatValue.roundToInt(),
                                    animatedOpacity.floatValue.roundToInt()
                                )
                            } else {
                                IntOffset.Zero
                            }
                        }
                        .drawBehind {
                            // Size 52dp with 12dp end padding leaves a 40dp by 52dp drawing area.
                            // The inner circle uses drawCircle's default radius of half the
                            // smaller side, which is 20dp, while the pulse ring's radius swings
                            // from 24dp to 26dp.
                            if (recordingState.value != RecordingState.Hidden) {
                                drawCircle(color = pulseColor, radius = buttonSize.value.toPx() / 2)
                                drawCircle(color = color)
                            }
                        }
                        .pointerInput(Unit, TapGestureHandler(
                            onTap = onTap
                        ))
                        .pointerInput(Unit, VoiceRecordingPointerHandler(
                            isRecording = pressed,
                            dragOffset = animatedOffsetX,
                            recordState = recordingState
                        ))
                        .pointerInput(Unit) {
                            // Runs inside the pointer input scope. It shares animatedOpacity as
                            // the vertical offset with LockView and with the button offset above.
                            VoiceRecordingLockHandler(
                                locked = locked,
                                animatedOffsetY = animatedOpacity,
                                recordingState = recordingState
                            )
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    //Show icon
                    val icon = when (recordingState.value) {
                        // The when is an expression, so it must cover every RecordingState value:
                        // Hidden shows the plain mic, Recording the filled mic, and
                        // RecordingLocked the send icon.
                        RecordingState.Hidden ->
                            R.drawable.ic_mic
                        RecordingState.Recording ->
                            R.drawable.icn_mic_filled
                        RecordingState.RecordingLocked ->
                            R.drawable.ic_send
                    }
                    val iconPainter = painterResource(icon)
                    // The tint is gray only while Hidden. Otherwise it is white, drawn over the
                    // accent circle that drawBehind paints in every state except Hidden.
                    val iconTint = colorResource(
                        if (recordingState.value == RecordingState.Hidden) R.color.v3_gray500 else R.color.white
                    )
                    // Only the locked icon is clickable. A click sets Hidden and then calls
                    // onCancel, and the state change relaunches the reset effect.
                    val iconModifier = if (recordingState.value == RecordingState.RecordingLocked) {
                        Modifier.clickable {
                            recordingState.value = RecordingState.Hidden
                            onCancel()
                        }
                    } else {
                        Modifier
                    }
                    Icon(painter = iconPainter, contentDescription = null, modifier = iconModifier, tint = iconTint)
                }
            }
        }
    }
}
