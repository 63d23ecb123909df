/*
 * Draws a hold-to-record voice button for a chat input bar, with a swipe-left-to-cancel hint, a
 * lock target above the button and an elapsed-time label. Three pointer handlers on the mic button
 * feed shared state. One reports every touch down. The other two wait for a long press, then track
 * a horizontal or a vertical drag, each setting its own flag and offset. Keyed effects turn those
 * flags and offsets into the Hidden, Recording and RecordingLocked states and into the caller's
 * start, stop and cancel callbacks. The layout reads that state to choose icons, colours, offsets
 * and which controls are visible.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import org.joda.time.LocalTime
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Renders the recorder. timeMillis is elapsed time supplied by the caller and is only displayed.
 * Start, stop and cancel are decided by the gestures here and reported through the callbacks, so
 * the caller reacts to them and keeps timeMillis current.
 */
@Composable
fun VoiceRecordingView(
    modifier: Modifier = Modifier,
    timeMillis: Long = 0L,
    onPreStartRecording: () -> Unit = {},
    onStartRecording: () -> Unit = {},
    onCancelRecording: () -> Unit = {},
    onStopRecording: () -> Unit = {}
) {
    // Each flag is true while its handler holds a long-pressed pointer; recording continues while
    // either flag is true.
    var isRecordingHorizontal by remember { mutableStateOf(false) }
    var isRecordingVertical by remember { mutableStateOf(false) }
    // Swipe distance in pixels that cancels, one third of the screen width: a 360dp wide screen at
    // density 2 gives 120dp, which is 240px.
    val cancelThreshold = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp / 3f).dp.toPx() }
    val haptic = LocalHapticFeedback.current
    // Drag offsets in pixels, clamped by the handlers to zero or below, so the button follows the
    // finger only up and to the left.
    var offsetY by remember { mutableFloatStateOf(0f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    // lockSize and buttonSize bound the pulsing halo radius; buttonSize is also the bar height and
    // the button box size.
    val lockSize = 48.dp
    val buttonSize = 52.dp
    // Holds one of the three RecordingState values used below; every return to Hidden also clears
    // both offsets through the effect keyed on it.
    var isRecording by remember { mutableStateOf(RecordingState.Hidden) }
    // Starts recording when a long-press drag begins and stops it when the drag ends, unless locked
    LaunchedEffect(isRecordingHorizontal, isRecordingVertical) {
        // A locked recording ignores the flags, so lifting the finger after locking does not stop
        // it. Otherwise the first flag to turn true starts recording once, and stop happens only
        // when both flags are false again. A long press released without moving therefore starts
        // and then stops a short recording. After a cancel the state is already Hidden, so the
        // later release calls no stop.
        when {
            isRecording == RecordingState.RecordingLocked -> Unit
            isRecordingHorizontal || isRecordingVertical -> if (isRecording == RecordingState.Hidden) {
                onStartRecording()
                isRecording = RecordingState.Recording
            }
            else -> if (isRecording != RecordingState.Hidden) {
                isRecording = RecordingState.Hidden
                onStopRecording()
            }
        }
    }

    // Swiping far enough to the left cancels the recording
    LaunchedEffect(offsetX) {
        // Restarts on every offsetX change. With a 240px threshold, a drag to -241px cancels; the
        // reset to Hidden then zeroes offsetX, and the drag handler stops writing it because the
        // state is no longer Recording.
        if (abs(offsetX) > cancelThreshold) {
            onCancelRecording()
            isRecording = RecordingState.Hidden
        }
    }

    // Hidden clears both offsets so the button snaps back, entering Recording gives a long-press
    // haptic, and locking clears only offsetY so the button drops back from the lock height.
    LaunchedEffect(isRecording) {
        when (isRecording) {
            RecordingState.Hidden -> {
                offsetY = 0f
                offsetX = 0f
            }
            RecordingState.Recording -> haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            RecordingState.RecordingLocked -> offsetY = 0f
        }
    }

    Column(horizontalAlignment = Alignment.End) {
        // The lock target appears only during an unlocked recording and rises with the vertical
        // drag. It gets an extra size that grows with the drag: 100px up gives 30dp. Its trailing
        // lambda switches to the locked state, which the flag effect then keeps alive after
        // release.
        if (isRecording == RecordingState.Recording) {
            LockView(
                Modifier
                    .padding(end = 4.dp)
                    .offset { IntOffset(0, offsetY.roundToInt()) },
                exOffset = (abs(offsetY) * 0.3f).dp
            ) {
                isRecording = RecordingState.RecordingLocked
            }
            Spacer(Modifier.height(40.dp))
        }
        // The bar gets its themed background only while recording or locked; when Hidden, only the
        // mic button shows.
        Box(
            modifier = modifier
                .height(buttonSize)
                .then(
                    if (isRecording != RecordingState.Hidden)
                        Modifier.background(
                            color = colorResource(
                                if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite
                            )
                        )
                    else
                        Modifier
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            val primaryColorHalf = MaterialTheme.colors.primary.copy(alpha = 0.5f)
            val primaryColor = MaterialTheme.colors.primary
            // The halo radius swings from 48dp to 52dp and back, taking 1000ms each way.
            val infinityAnimation = rememberInfiniteTransition()
            val sizeAnimation by infinityAnimation.animateDp(
                initialValue = lockSize,
                targetValue = buttonSize,
                animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse)
            )
            // Formats the time as minutes and seconds within a day: 75000ms shows 01:15. Hours are
            // dropped, so 61 minutes 15 seconds also shows 01:15.
            val text by remember(timeMillis) {
                derivedStateOf { LocalTime.fromMillisOfDay(timeMillis).toString("mm:ss") }
            }
            if (isRecording != RecordingState.Hidden) {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = text
                )
            }
            // In the locked state, a centred cancel text replaces the swipe hint; tapping it
            // cancels and hides the recorder.
            if (isRecording == RecordingState.RecordingLocked) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            onCancelRecording()
                            isRecording = RecordingState.Hidden
                        },
                    text = stringResource(R.string.base_cancel),
                    color = MaterialTheme.colors.primary
                )
            }
            Row(
                Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isRecording == RecordingState.Recording) {
                    // The swipe hint moves left with the finger and fades linearly. With a 240px
                    // threshold, offsetX -120px gives alpha 0.5, and alpha reaches 0 at the cancel
                    // point.
                    Row(
                        modifier = Modifier
                            .offset { IntOffset(offsetX.roundToInt(), 0) }
                            .alpha(1f - (abs(offsetX) / cancelThreshold)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icn_dropdrown),
                            contentDescription = null,
                            tint = colorResource(R.color.v3_gray500)
                        )
                        Text(
                            text = stringResource(R.string.base_cancel),
                            color = colorResource(R.color.v3_gray500)
                        )
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                }
                Box(
                    modifier = Modifier
                        .size(buttonSize)
                        .padding(end = 12.dp)
                        .offset {
                            // While not Hidden, the button follows both drag offsets; when Hidden
                            // it stays at its resting place.
                            if (isRecording != RecordingState.Hidden) {
                                IntOffset(offsetX.roundToInt(), offsetY.roundToInt())
                            } else {
                                IntOffset.Zero
                            }
                        }
                        .drawBehind {
                            if (isRecording != RecordingState.Hidden) {
                                // A translucent pulsing halo and a solid 36dp circle are drawn
                                // only while active; both extend past the padded box, since
                                // drawBehind does not clip.
                                drawCircle(color = primaryColorHalf, radius = sizeAnimation.toPx())
                                drawCircle(color = primaryColor, radius = 36.dp.toPx())
                            }
                        }
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // Fires on every touch down, including taps that never reach a
                                // long press. It does not consume the event, so the other two
                                // handlers still receive it.
                                awaitFirstDown()
                                onPreStartRecording()
                            }
                        }
                        // Long press followed by a horizontal drag: swipe to cancel
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                val down = awaitFirstDown()
                                // Lifting or moving too far before the long-press timeout ends the
                                // gesture here with no flag set, so nothing records.
                                awaitLongPressOrCancellation(down.id) ?: return@awaitEachGesture
                                isRecordingHorizontal = true
                                val slopChange = awaitHorizontalTouchSlopOrCancellation(down.id) { change, over ->
                                    val newOffset = min(offsetX + over, 0f)
                                    change.consume()
                                    offsetX = newOffset
                                } ?: run {
                                    // The finger lifted before crossing the slop, so the hold
                                    // ends. The flag effect then stops recording unless the
                                    // vertical flag is still set or the state is locked.
                                    isRecordingHorizontal = false
                                    return@awaitEachGesture
                                }
                                horizontalDrag(slopChange.id) { change ->
                                    val newOffset = min(offsetX + change.positionChange().x, 0f)
                                    change.consume()
                                    // Offsets update only in the Recording state, so after a
                                    // cancel or a lock the button no longer follows the horizontal
                                    // drag.
                                    if (isRecording == RecordingState.Recording) {
                                        offsetX = newOffset
                                    }
                                }
                                // Lifted or cancelled, the hold is released, which stops the
                                // recording unless it is locked or the other flag is set.
                                isRecordingHorizontal = false
                            }
                        }
                        // Long press followed by a vertical drag: swipe up to lock
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                val down = awaitFirstDown()
                                // A null result ends the gesture without setting the vertical
                                // flag.
                                awaitLongPressOrCancellationCustom(down.id) ?: return@awaitEachGesture
                                isRecordingVertical = true
                                val slopChange = awaitVerticalTouchSlopOrCancellation(down.id) { change, over ->
                                    val newOffset = min(offsetY + over, 0f)
                                    change.consume()
                                    offsetY = newOffset
                                } ?: run {
                                    isRecordingVertical = false
                                    return@awaitEachGesture
                                }
                                verticalDrag(slopChange.id) { change ->
                                    val newOffset = min(offsetY + change.positionChange().y, 0f)
                                    change.consume()
                                    // As with the horizontal drag, locking or cancelling freezes
                                    // offsetY, and the lock effect has already reset it to 0.
                                    if (isRecording == RecordingState.Recording) {
                                        offsetY = newOffset
                                    }
                                }
                                // Ends the vertical hold. If the horizontal flag is also false and
                                // the recording is not locked, the flag effect calls
                                // onStopRecording.
                                isRecordingVertical = false
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon reflects the state: plain mic when Hidden, filled mic while held,
                    // send when locked.
                    val audioIconRes = when (isRecording) {
                        RecordingState.Hidden -> R.drawable.ic_mic
                        RecordingState.Recording -> R.drawable.icn_mic_filled
                        RecordingState.RecordingLocked -> R.drawable.ic_send
                    }
                    // Only the locked send icon is tappable. It reports onStopRecording and hides
                    // the recorder, while the centred cancel text reports onCancelRecording
                    // instead.
                    val lockedClickableModifier = if (isRecording == RecordingState.RecordingLocked) {
                        Modifier.clickable {
                            onStopRecording()
                            isRecording = RecordingState.Hidden
                        }
                    } else {
                        Modifier
                    }

                    Icon(
                        modifier = lockedClickableModifier,
                        painter = painterResource(id = audioIconRes),
                        contentDescription = null,
                        tint = colorResource(
                            if (isRecording == RecordingState.Hidden) R.color.v3_gray500 else R.color.white
                        )
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun VoiceRecordingViewPreview() {
    // Uses default arguments, so it shows the Hidden state: the grey mic alone with no bar
    // background.
    MainTheme { VoiceRecordingView() }
}
