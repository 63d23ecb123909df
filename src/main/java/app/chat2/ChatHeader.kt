/*
 * Draws the chat's top bar, a full-screen hint overlay and the tiled background pattern.
 * ChatHeader collects the unread count from a Flow, takes the other values as plain state, and
 * reports every tap through callbacks, the call as a ChatActionEvent. rememberChatWallpaper
 * decodes the pattern bitmap once per context. The chatWallpaper modifier then tiles that bitmap
 * and tints it with the styles' pattern colour. A null bitmap leaves the modifier chain unchanged.
 */
package app.chat2

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.uistate.OpponentState
import app.uistate.OwnerState
import kotlinx.coroutines.flow.Flow
import mint.dating.R
import ru.dalmenix.search2.activities.chat.data.ChatActionEvent

/**
 * The chat's top bar: back (with the count of unread messages of the other dialogs), the other
 * user's name (a tap opens the profile) and whether that user is typing, a call button while the
 * owner may call, and the menu button.
 */
@Composable
fun ChatHeader(
    opponentState: OpponentState,
    ownerState: OwnerState,
    newMessagesAllAmount: Flow<Int>,
    openOpponentProfile: () -> Unit,
    onMenu: () -> Unit,
    onActionEvent: (ChatActionEvent) -> Unit,
    onClose: () -> Unit,
) {
    val colors = LocalThemeColors.current
    // The count starts at 0, so no badge shows until the flow emits. Passing a different Flow
    // instance starts a new collection.
    val unread by newMessagesAllAmount.collectAsState(0)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.headerBackground)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WordIconButton(painterResource(R.drawable.ic_back), stringResource(R.string.conversation_activity_back_to_actions), colors.toolbarIcon, onClose)
        // The badge appears only for a positive count, and zero or a negative value hides it.
        if (unread > 0) {
            Text(
                text = unread.toString(),
                color = colors.badgeContent,
                style = LocalCustomTypography.current.caption,
                modifier = Modifier
                    .background(colors.badgeBackground, CircleShape)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
        // The weight gives the name column all the space the buttons leave, which pushes the call
        // and menu buttons to the end. The whole column, typing line included, opens the profile.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = openOpponentProfile)
                .padding(horizontal = 8.dp),
        ) {
            // A missing profile shows an empty name rather than failing.
            Text(
                text = opponentState.profile?.name.orEmpty(),
                color = colors.titleTextColor,
                style = LocalCustomTypography.current.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The typing line adds a second row under the name only while the other user types.
            if (opponentState.isTyping) {
                Text(
                    text = stringResource(R.string.chat_typing),
                    color = colors.subtitleTextColor,
                    style = LocalCustomTypography.current.caption,
                )
            }
        }
        // The call button needs both conditions: the owner may call, and the other user is not
        // blocked.
        if (ownerState.canCall && !opponentState.isBlocked) {
            // A call is requested as a StartCall event through onActionEvent rather than a
            // dedicated callback.
            WordIconButton(painterResource(R.drawable.ic_menu_item_call), stringResource(R.string.user_profile_menu_call_item), colors.toolbarIcon, { onActionEvent(ChatActionEvent.StartCall) })
        }
        WordIconButton(painterResource(R.drawable.ic_dotmenu), stringResource(R.string.chat_menu), colors.toolbarIcon, onMenu)
    }
}

/** The one-time hint over the chat: what the input panel offers; a tap anywhere closes it. */
@Composable
fun InputHint(onClick: () -> Unit) {
    // clickable sits before padding, so the 24dp margin closes the hint too. The dimmed overlay
    // covers the whole area it is placed in.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.overlay)
            .clickable(onClick = onClick)
            .padding(24.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Text(
            text = stringResource(R.string.chat_input_hint),
            color = LocalThemeColors.current.textPrimary,
            style = LocalCustomTypography.current.body,
            modifier = Modifier
                .background(LocalThemeColors.current.surface, RoundedCornerShape(12.dp))
                .padding(16.dp),
        )
    }
}

/** The chat's background pattern, decoded once per context; null where it is no bitmap. */
@Composable
fun rememberChatWallpaper(): ImageBitmap? {
    val context = LocalContext.current
    // Keyed on context, the bitmap is decoded again only when the context changes. BitmapFactory
    // returns null when the resource cannot be decoded as a bitmap, which the wallpaper modifier
    // treats as no pattern.
    return remember(context) {
        BitmapFactory.decodeResource(context.resources, R.drawable.chat_bg_pattern)?.asImageBitmap()
    }
}

/**
 * Tiles [wallpaper] over the chat's background, tinted with the styles' pattern colour when the
 * background theme gives one.
 */
fun Modifier.chatWallpaper(wallpaper: ImageBitmap?, styles: ChatStyles): Modifier =
    if (wallpaper == null) this else drawBehind {
        // Repeated tile modes in both directions repeat the bitmap across the whole area behind
        // the content. SrcIn tinting replaces each pixel's colour with the pattern colour and
        // keeps the bitmap's alpha. Without a specified colour, the bitmap's own colours are
        // drawn.
        drawRect(
            brush = ShaderBrush(ImageShader(wallpaper, TileMode.Repeated, TileMode.Repeated)),
            colorFilter = if (styles.chatPatternColor.isSpecified) ColorFilter.tint(styles.chatPatternColor, BlendMode.SrcIn) else null,
        )
    }
