/*
 * Renders a voice-message chat item in Jetpack Compose: a full-width row aligned by ownership, an
 * optional error indicator, and a chat bubble holding an optional reply preview, the voice player
 * widget with its timestamp, and an optional reactions row. ChatItemVoice lays these parts out
 * with ConstraintLayout and passes playback state, position and duration down to
 * VoiceMessageWidget. VoiceMessageWidget holds no playback state of its own: it draws a button, a
 * progress bar and a time label from whatever state and position the caller supplies, and reports
 * clicks back up. The caller handles the click through onPlayStopClick and then recomposes with a
 * new state. The previews render one sample owner message in dark and light mode.
 */
package ru.dalmenix.search2.activities.chat.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.collections.immutable.persistentListOf
import org.joda.time.DateTime
import ru.dalmenix.search.R
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ErrorIndicator
import ru.dalmenix.search2.activities.chat.ui.mols.ReplayMessage
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp

/**
 * Builds one voice item from data plus externally owned playback values: position is in
 * milliseconds and is only meaningful for the message currently being played. onReplay receives
 * the id of the quoted message from ReplayMessage, onReaction receives the reaction chosen in
 * ReactionsRow, and animate is handed to ReactionsRow as its isPlaying flag.
 */
@Composable
fun ChatItemVoice(
    data: ChatItemVO.Voice,
    isPlaying: VoiceState,
    position: Int,
    animate: Boolean = false,
    onReplay: (messageId: Long) -> Unit,
    onReaction: (reaction: String) -> Unit,
    onPlayStopClick: (data: ChatItemVO.Voice) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = if (data.common.isOwner) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (data.common.hasError) {
            ErrorIndicator()
            Spacer(modifier = Modifier.width(12.dp))
        }
        val styles = LocalChatStyles.current
        val respondTo = data.common.respondTo
        ChatBubble(
            backgroundColor =
            if (data.common.isOwner) styles.messageUserBackgroundColor
            else styles.messageIncomingBackgroundColor
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    // All three refs are created on every composition, but replayRef and
                    // reactionsRef are only attached to views when their content exists.
                    val (voiceRef, reactionsRef, replayRef) = createRefs()

                    if (respondTo != null) {
                        ReplayMessage(
                            respondTo = respondTo,
                            onClick = onReplay,
                            modifier = Modifier.constrainAs(replayRef) {
                                top.linkTo(parent.top, margin = 10.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // fillToConstraints stretches the reply preview between parent
                                // start and end, so it matches the width of the widest constrained
                                // child instead of its own content width.
                                width = Dimension.fillToConstraints
                            }
                        )
                    }
                    Box(
                        modifier = Modifier.constrainAs(voiceRef) {
                            // This check must stay in step with the respondTo check above: linking
                            // to replayRef.bottom when no ReplayMessage was constrained would
                            // anchor the voice block to an unplaced reference.
                            if (respondTo == null) {
                                top.linkTo(parent.top)
                            } else {
                                top.linkTo(replayRef.bottom)
                            }
                            start.linkTo(parent.start)
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The widget and the timestamp share one Box. The timestamp is aligned
                        // bottom-end, so it overlaps the widget's 16dp bottom padding under the
                        // progress bar rather than taking its own row.
                        VoiceMessageWidget(
                            state = isPlaying,
                            position = position,
                            duration = data.duration,
                            isOwner = data.common.isOwner,
                        ) {
                            // The whole item is passed back, so the caller decides from its own
                            // state whether this click starts, pauses or stops playback.
                            onPlayStopClick(data)
                        }
                        ChatBubbleTimestamp(
                            timestamp = data.common.createdAt,
                            null,
                            bubbleState = data.common.bubbleState,
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .align(Alignment.BottomEnd),
                            textStyle = styles.messageTimeStyle,
                        )
                    }
                    // An empty reaction list composes nothing, leaving reactionsRef unattached.
                    // Otherwise the row hangs below the voice block and spans the bubble width.
                    if (data.common.reactions.isNotEmpty()) {
                        ReactionsRow(
                            modifier = Modifier
                                .constrainAs(reactionsRef) {
                                    top.linkTo(voiceRef.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    width = Dimension.fillToConstraints

                                }
                                .padding(bottom = 8.dp),
                            reactions = data.common.reactions,
                            isRecipient = !data.common.isOwner,
                            styles = styles,
                            onClick = onReaction,
                            isPlaying = animate,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless player row: a 44dp circular button, a 12dp gap, then a weighted area holding the
 * progress bar with the time label beneath it. Duration is in whole seconds and position in
 * milliseconds.
 */
@Composable
internal fun VoiceMessageWidget(
    state: VoiceState,
    position: Int,
    duration: Int,
    isOwner: Boolean,
    onClick: () -> Unit
) {
    val styles = LocalChatStyles.current
    val backgroundColor =
        if (isOwner) styles.voiceUserBackgroundColor
        else styles.voiceIncomingBackgroundColor

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the button shows a looping Lottie loader instead of an icon. With
            // iterations set to Int.MAX_VALUE, it keeps repeating for as long as this branch stays
            // composed.
            if (state == VoiceState.Loading) {
                // The color filter targets every layer through the key path "**" using SRC_ATOP.
                // Its color int is computed from MaterialTheme.colors.primary via hashCode().
                val dynamicProperties = rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        property = LottieProperty.COLOR_FILTER,
                        value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            MaterialTheme.colors.primary.hashCode(),
                            BlendModeCompat.SRC_ATOP
                        ),
                        keyPath = arrayOf("**")
                    )
                )
                LottieAnimation(
                    modifier = Modifier.size(24.dp),
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.loader_voice)
                    ).value,
                    iterations = Int.MAX_VALUE,
                    dynamicProperties = dynamicProperties
                )
            } else {
                Image(
                    painter = painterResource(
                        when (state) {
                            // Only Playing shows the pause icon. Paused, Stopped and any other
                            // non-loading state show play.
                            VoiceState.Playing -> R.drawable.icn_pause
                            else -> R.drawable.icn_play
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives this box all the row width left after the 44dp button and the 12dp
        // spacer.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            // Example: position 15000 ms with duration 30 s gives 15000 / 30 / 1000 = 0.5.
            // Position 45000 gives 1.5, which is clamped to 1. A duration of 0 skips the division
            // and yields 0, and any non-finite result also falls back to 0.
            LinearProgressIndicator(
                // position is in milliseconds, duration in seconds
                progress = (if (duration > 0) position.toFloat() / duration / 1000 else 0f)
                    .takeIf { it.isFinite() }
                    ?.coerceIn(0f, 1f) ?: 0f,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = backgroundColor,
            )
            // While Playing or Paused, the label shows elapsed whole seconds by integer division,
            // so 15999 ms becomes 15. In every other state it shows the full duration.
            val text = formatCallDuration(
                if (listOf(
                        VoiceState.Playing,
                        VoiceState.Paused
                    ).contains(state)
                ) position / 1000 else duration
            )
            Text(
                text = text,
                modifier = Modifier.offset(y = 14.dp),
                style = styles.messageLabelStyle
            )
        }
    }
}

@Composable
private fun DemoPreview() {
    PreviewColumn {
        ChatItemVoice(
            data = ChatItemVO.Voice(
                common = ChatItemCommon(
                    messageId = 1,
                    timestamp = DateTime.nowThere(),
                    isOwner = true,
                    reactions = persistentListOf(),
                    isRead = true,
                    messageStatus = MessageStatus.SENT,
                ), link = "",
                duration = 1
            ), isPlaying = VoiceState.Stopped, position = 0, onReplay = { }, onPlayStopClick = {}, onReaction = {})
    }
}

/**
 * Renders the shared sample with the night UI mode, so the dark chat styles apply; the wrapper
 * below uses the day mode.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDark() {
    DemoPreview()
}

@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PreviewLight() {
    DemoPreview()
}
