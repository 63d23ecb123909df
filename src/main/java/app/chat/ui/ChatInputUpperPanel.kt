/*
 * Shows a collapsible strip above the chat input that previews the message being edited or replied
 * to, with a title, a one- or two-line description, an optional thumbnail and a close icon. One
 * boolean transition drives both the strip's height and its alpha; its target is whether a mode is
 * set and the interaction source is active. The description's measured line count picks the
 * expanded height. The close icon only collapses the strip locally, and onClick is called once the
 * height reaches zero while a mode is still set.
 */
package app.chat.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.interaction.collectIsActiveAsState
import app.photo.AsyncPhoto
import app.theme.LocalColors
import app.ui.button.ClickableIcon
import g0.i_2
import mint.dating.R

@Composable
internal fun ChatInputUpperPanel(
    inputMode: ChatInputState,
    onClick: () -> Unit,
    interactionSource: i_2,
) {
    val isActive = collectIsActiveAsState(interactionSource)
    // Keyed on inputMode and activity, so a new mode or an activity change recreates this state
    // and discards an earlier close.
    val visible = remember(inputMode, isActive.value) {
        mutableStateOf(inputMode != ChatInputState.None && isActive.value)
    }
    val transitionState = updateTransition(targetState = visible.value, label = "boxTransition")
    // Number of lines of the description text
    var textHeight by remember { mutableIntStateOf(1) }
    // Opening uses a 200 ms tween and closing a 300 ms one, chosen from the current visible value.
    val boxHeight = transitionState.animateDp(
        transitionSpec = {
            if (visible.value) tween(200, easing = FastOutLinearInEasing) else tween(300, easing = FastOutLinearInEasing)
        },
    ) { state ->
        when {
            // A two-line description makes the strip 64 dp tall and a one-line one 52 dp; the
            // hidden state is 0 dp.
            state && textHeight == 2 -> 64.dp
            state && textHeight == 1 -> 52.dp
            else -> 0.dp
        }
    }
    // Keyed on the animated height, so it reruns as the value changes; onClick fires whenever the
    // height is 0 dp with a mode set, which covers both the end of a close animation and a strip
    // that starts hidden while a mode is set.
    LaunchedEffect(boxHeight.value) {
        // Notify once the panel has collapsed while an input mode is still set
        if (boxHeight.value == 0.dp && inputMode != ChatInputState.None) {
            onClick()
        }
    }

    // Used only for the fade-in; fading out takes 5 ms, so the content vanishes while the height
    // is still collapsing.
    val animationDurationMs = 300
    // Alpha for showing/hiding
    val alpha = transitionState.animateFloat(
        transitionSpec = {
            if (visible.value) tween(animationDurationMs, easing = FastOutLinearInEasing) else tween(5, easing = FastOutLinearInEasing)
        },
    ) { state ->
        when (state) {
            true -> 1f
            false -> 0f
        }
    }

    // Edit shows a fixed localized title, every reply variant shows the contact, and None falls
    // back to an empty string.
    val title = when (inputMode) {
        is ChatInputState.Edit -> stringResource(R.string.support_chat_edit_title)
        is ChatInputState.Reply -> inputMode.contact
        is ChatInputState.ReplyVoice -> inputMode.contact
        is ChatInputState.ReplySticker -> inputMode.contact
        is ChatInputState.ReplyFeed -> inputMode.contact
        else -> ""
    }

    // Voice, sticker and feed replies show a fixed label instead of message text.
    val description = when (inputMode) {
        is ChatInputState.Edit -> inputMode.message
        is ChatInputState.Reply -> inputMode.text
        is ChatInputState.ReplyVoice -> stringResource(R.string.chat_voice_message)
        is ChatInputState.ReplySticker -> stringResource(R.string.chat_sticker)
        is ChatInputState.ReplyFeed -> stringResource(R.string.feed_post)
        else -> ""
    }
    // Height is applied before the 8 dp top padding, so at 64 dp the content gets 56 dp: a 14 sp
    // title line, a 2 dp spacer and two 14 sp description lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp)
            .height(boxHeight.value)
            .padding(top = 8.dp)
            .alpha(alpha.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon
        when (inputMode) {
            is ChatInputState.Edit -> Icon(
                painter = painterResource(R.drawable.ic_edit_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalColors.current.currentPrimary600Secondary,
            )

            is ChatInputState.Reply -> {
                // Reply variants mark the quoted message with a 2 dp wide, 36 dp tall bar in the
                // primary colour.
                Divider(
                    modifier = Modifier
                        .height(36.dp)
                        .width(2.dp),
                    color = LocalColors.current.currentPrimary600Secondary,
                )
            }

            is ChatInputState.ReplyVoice,
            is ChatInputState.ReplySticker,
            is ChatInputState.ReplyFeed,
                -> {
                Divider(
                    modifier = Modifier
                        .height(36.dp)
                        .width(2.dp),
                    color = LocalColors.current.currentPrimary600Secondary,
                )
            }

            else -> {}
        }
        // Preview image
        val url = when (inputMode) {
            is ChatInputState.Reply -> inputMode.url
            is ChatInputState.ReplySticker -> inputMode.url
            else -> null
        }
        // Only Reply and ReplySticker carry a thumbnail URL, shown as a 32 dp rounded square.
        if (url != null) {
            AsyncPhoto(
                imageKey = url,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(32.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        // Text, description
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
        ) {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp,
                ),
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Reporting lineCount here feeds textHeight, so a description that wraps to a second
            // line grows the strip to 64 dp on recomposition.
            Text(
                text = description,
                maxLines = 2,
                onTextLayout = { textHeight = it.lineCount },
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp,
                ),
            )
        }
        // Closing only clears the local visible flag; the caller hears about it through onClick
        // after the height animation reaches 0 dp.
        ClickableIcon(
            R.drawable.ic_close_new,
            tint = colorResource(R.color.v3_gray500),
            onClick = { visible.value = false },
        )
    }
}
