/*
 * Draws a collapsible strip above the chat input that previews the message being edited or replied
 * to. It picks the title, body text, leading marker and optional thumbnail from the InputMode
 * variant. One boolean transition drives both the strip height and its alpha. Its target is true
 * only while a mode other than None is set and the interaction source reports focus. The close
 * button only flips that target to false, and onClose is called later from an effect once the
 * animated height reaches zero, while the body text's measured line count feeds back into the
 * target height.
 */
package ru.dalmenix.search2.core_ui.components.chat

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.PicButton
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun ChatInputUpperPanel(inputMode: InputMode, onClose: (() -> Unit)?, source: MutableInteractionSource = MutableInteractionSource()) {
    val focused by source.collectIsFocusedAsState()

    // Keyed on inputMode and focused, so a change to either throws away a manual collapse and
    // recomputes the value. For example, regaining focus in Reply mode sets it back to true.
    val expanded = remember(inputMode, focused) { mutableStateOf(inputMode != InputMode.None && focused) }

    val transition = updateTransition(targetState = expanded.value, label = "boxTransition")
    val lineCount = remember { mutableIntStateOf(1) }
    // Expanding takes 200 ms and collapsing takes 300 ms. The spec reads expanded.value, which
    // already holds the new target when the transition starts.
    val badgeHeight by transition.animateDp(
        transitionSpec = {
            if (expanded.value) tween(durationMillis = 200, easing = EaseInOut) else tween(durationMillis = 300, easing = EaseInOut)
        }, label = "boxHeight"
    ) {
        // The target height depends on how many lines the body text laid out: 2 lines gives 64.dp,
        // 1 line gives 52.dp, and collapsed gives 0.dp. With maxLines at 2, the count reported by
        // onTextLayout stays at 1 or 2.
        if (it && lineCount.intValue == 2) 64.dp else if (it && lineCount.intValue == 1) 52.dp else 0.dp
    }

    // Notify the caller once the panel has fully collapsed
    LaunchedEffect(badgeHeight) {
        // The effect restarts on every animated height value, so this check passes whenever the
        // strip sits at 0.dp with a mode other than None, not only after the close button is
        // pressed.
        if (badgeHeight == 0.dp && inputMode != InputMode.None) {
            onClose?.invoke()
        }
    }

    // The fade-in lasts 300 ms but the fade-out lasts only 5 ms, so the content vanishes almost at
    // once and the empty strip then shrinks.
    val textAlpha by transition.animateFloat(
        transitionSpec = {
            if (expanded.value) tween(durationMillis = 300, easing = EaseInOut) else tween(durationMillis = 5, easing = EaseInOut)
        }, label = "textAlpha"
    ) {
        if (it) 1f else 0f
    }

    // Edit shows a fixed title from resources, every reply variant shows the quoted contact, and
    // None falls through to an empty string.
    val title = when (inputMode) {
        is InputMode.Edit -> stringResource(id = R.string.support_chat_edit_title)
        is InputMode.Reply -> inputMode.contact
        is InputMode.ReplyVoice -> inputMode.contact
        is InputMode.ReplySticker -> inputMode.contact
        is InputMode.ReplyFeed -> inputMode.contact
        else -> ""
    }

    // Only Edit and Reply carry their own text; voice, sticker and feed replies show a fixed
    // resource label instead.
    val text = when (inputMode) {
        is InputMode.Edit -> inputMode.message
        is InputMode.Reply -> inputMode.text
        is InputMode.ReplyVoice -> stringResource(id = R.string.chat_voice_message)
        is InputMode.ReplySticker -> stringResource(id = R.string.chat_sticker)
        is InputMode.ReplyFeed -> stringResource(id = R.string.feed_post)
        else -> ""
    }

    // The top padding comes after height, so it is taken out of the animated height: at 52.dp the
    // content area is 44.dp.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp)
            .height(badgeHeight)
            .padding(top = 8.dp)
            .alpha(textAlpha)
    ) {
        when (inputMode) {
            is InputMode.Edit -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit_24),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                    modifier = Modifier.size(24.dp)
                )
            }

            is InputMode.Reply,
            is InputMode.ReplyVoice,
            is InputMode.ReplySticker,
            is InputMode.ReplyFeed,
                -> {
                Divider(
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier
                        .width(2.dp)
                        .height(36.dp)
                )
            }

            else -> {}
        }

        // Only plain and sticker replies carry a url, so the 32.dp rounded thumbnail appears only
        // for those two.
        val url = when (inputMode) {
            is InputMode.Reply -> inputMode.url
            is InputMode.ReplySticker -> inputMode.url
            else -> null
        }

        url?.let {
            AsyncPhoto(
                url = url,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(32.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }

        // weight(1F) lets the text column take whatever width is left after the marker, thumbnail
        // and close button.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1F)
                .padding(start = 12.dp)
        ) {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp,
                ),
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = text,
                maxLines = 2,
                onTextLayout = { lineCount.intValue = it.lineCount },
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp,
                ),
            )
        }
        // This only collapses the strip; the caller learns of it through onClose once the height
        // animation reaches zero.
        PicButton(
            iconId = R.drawable.ic_close_new,
            labelId = R.string.chat_cancel_quote,
            tint = colorResource(R.color.v3_gray500),
            action = {
                expanded.value = false
            },
        )
    }
}

@PreviewLightDark
@Composable
private fun ChatInputUpperPanelPreview() {
    MainTheme {
    }
}
