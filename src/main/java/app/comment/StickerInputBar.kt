/*
 * Draws a comment input bar in one of two styles, flush against the bottom edge or as a padded
 * floating card. It keeps the draft text itself and shows a reply preview above the input row. The
 * row holds a text field, a sticker/keyboard toggle and a send button. Sending passes the draft to
 * the caller, clears it, and, if a reply is shown, asks the caller to close it. Whether the
 * preview shows depends only on the caller's replyText, so closing it takes effect once the caller
 * sets that to null.
 */
package app.comment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ShadowCornerRadius
import app.location.ui.ChatIconButton
import ru.dalmenix.search2.core_ui.components.chat.StickerPanelState
import mint.dating.R

val CapsuleHeightDp: Dp = 36.dp

/**
 * Fixed height of the input row; the text field, emoji button and send button are centred
 * vertically within it.
 */
val InputRowHeightDp: Dp = 52.dp

/**
 * Bottom gap under the card, used only in the floating style.
 */
val BottomPaddingDp: Dp = 12.dp

@Composable
fun StickerInputBar(
    stickerPanelState: StickerPanelState,
    onSendClick: (String) -> Unit,
    onEmojiClick: () -> Unit,
    replyText: String?,
    onCloseReply: (() -> Unit)?,
    interactionSource: MutableInteractionSource?,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    contentAlpha: Float = 1f,
    isDocked: Boolean = false,
) {
    // Because the draft is held with rememberSaveable, it survives recomposition and saved-state
    // restore; it is reset only after a send.
    var text by rememberSaveable { mutableStateOf("") }

    // Read here, in composition, because the drawBehind lambda runs in a DrawScope and cannot read
    // AppTheme.
    val dividerColor = AppTheme.colors.divider

    // ── 贴底样式: 整宽背景 + 顶部分隔线; 悬浮样式: 留白的圆角容器,
    //    背景透明度随 contentAlpha 变化.
    val containerModifier = if (isDocked) {
        Modifier
            .background(AppTheme.colors.surface, RectangleShape)
            .drawBehind {
                // Draws a 1 dp line along y = 0 across the full width, converted to pixels for the
                // current density.
                drawLine(
                    color = dividerColor,
                    start = Offset.Zero,
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }
    } else {
        Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = BottomPaddingDp)
            .background(
                AppTheme.colors.inputContainer.copy(alpha = AppTheme.colors.inputContainer.alpha * contentAlpha),
                RoundedCornerShape(24.dp),
            )
    }

    // The caller's modifier comes first, so its size and padding sit outside the style's padding
    // and background.
    Column(modifier = modifier.then(containerModifier)) {
        // ━━━━━━━━━━━━━━━━━ 回复预览 (有 replyText 时展开) ━━━━━━━━━━━━━━━━━
        AnimatedVisibility(
            visible = replyText != null,
            enter = expandVertically(tween(300)) + fadeIn(tween(300)),
            exit = shrinkVertically(tween(300)) + fadeOut(tween(300)),
        ) {
            // During the exit animation replyText is already null, so orEmpty lets the preview
            // shrink away showing empty text instead of failing.
            ReplyPreview(text = replyText.orEmpty(), isDocked = isDocked, onClose = onCloseReply)
        }

        // 点击整行即让输入框获得焦点
        val rowBaseModifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                // This works only because the same focusRequester is attached to the text field
                // below. The row and the field also share interactionSource, so presses on either
                // report to the same source.
                focusRequester.requestFocus()
            }
            .height(InputRowHeightDp)

        // 悬浮样式下: 深色主题用细描边, 浅色主题用双层阴影
        val outlineModifier = if (isDocked) {
            Modifier
        } else if (isSystemInDarkTheme()) {
            val stroke = BorderStroke(0.dp, AppTheme.colors.outline)
            Modifier.border(stroke, CircleShape)
        } else {
            // Two shadow layers with the same shape are stacked. Each fades with contentAlpha, so
            // at 0 the shadow vanishes along with the row.
            Modifier
                .dropShadow(RoundedCornerShape(ShadowCornerRadius)) { this.alpha = contentAlpha }
                .dropShadow(RoundedCornerShape(ShadowCornerRadius)) { this.alpha = contentAlpha }
        }

        // Order matters here: the outline and shadow come before the clip, so they are not cut
        // off. graphicsLayer fades the background and every child together. Padding comes after
        // the background, so the surface fills the whole 52 dp row.
        Row(
            modifier = rowBaseModifier
                .then(outlineModifier)
                .then(if (isDocked) Modifier else Modifier.clip(CircleShape))
                .graphicsLayer { alpha = contentAlpha }
                .background(AppTheme.colors.surface, RectangleShape)
                .padding(start = if (isDocked) 16.dp else 24.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ━━━━━━━━━━━━━━━━━ 输入框 ━━━━━━━━━━━━━━━━━
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The decorationBox only draws the inner field, so there is no placeholder or
                // extra padding; placement comes from the surrounding Box.
                BasicTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.focusRequester(focusRequester).fillMaxWidth(),
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(AppTheme.colors.accent),
                    decorationBox = { innerTextField -> innerTextField() },
                )
            }

            // ━━━━━━━━━━━━━━━━━ 表情按钮 ━━━━━━━━━━━━━━━━━
            val emojiIcon = when (stickerPanelState.ordinal) {
                // The icon is chosen by the enum's declaration position, so reordering
                // StickerPanelState's entries changes which icon shows. Clicks always go straight
                // to onEmojiClick.
                0, 1 -> R.drawable.ic_keyboard
                2 -> R.drawable.icn_smile
                else -> throw NoWhenBranchMatchedException()
            }
            ChatIconButton(
                iconRes = emojiIcon,
                word = stringResource(R.string.chat_stickers),
                modifier = Modifier,
                tint = AppTheme.colors.iconSecondary,
                onClick = onEmojiClick,
            )

            // ━━━━━━━━━━━━━━━━━ 发送按钮 (输入为空时禁用) ━━━━━━━━━━━━━━━━━
            ChatIconButton(
                iconRes = R.drawable.ic_send,
                word = stringResource(R.string.chat_send),
                modifier = Modifier,
                enabled = text.isNotEmpty(),
                tint = AppTheme.colors.accent,
                onClick = {
                    onSendClick(text)
                    text = ""
                    if (replyText != null) onCloseReply?.invoke()
                },
            )
        }
    }
}

/**
 * The comment being answered, over the input: its text on one line and, with [onClose], a button
 * that drops the answer.
 */
@Composable
private fun ReplyPreview(text: String, isDocked: Boolean, onClose: (() -> Unit)?) {
    // The start padding matches the input row's (16 dp docked, 24 dp floating), so the quoted text
    // lines up with the typed text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = if (isDocked) 16.dp else 24.dp, top = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the close button keep its full size while long quotes are cut to one
        // line with an ellipsis.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary),
        )
        // With a null onClose there is no close button. In StickerInputBar, a null onCloseReply
        // also means sending leaves the reply in place.
        if (onClose != null) {
            ChatIconButton(iconRes = R.drawable.ic_close, word = stringResource(R.string.chat_cancel_quote), tint = AppTheme.colors.iconSecondary, onClick = onClose)
        }
    }
}
