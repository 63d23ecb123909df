/*
 * Shows a chat placeholder panel for a profile: a scrollable card saying why no messages are
 * shown, an optional native ad under it and, for the IGNORING type, a button that runs a
 * caller-supplied callback. InfoBlock lays out these regions and passes the block type and the
 * dark-theme flag to ImageBlock. ImageBlock picks the picture and the title and text strings from
 * the type, and keeps its card transparent until the avatar reports that it has loaded.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.profiles.ProfileImage
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.features.ads.NativeAdDelegate

/**
 * Fills all available space; the card region takes whatever height the ad and the button leave, so
 * those two always sit at the bottom of the screen.
 */
@Composable
fun InfoBlock(
    profile: ProfileVO,
    delegate: NativeAdDelegate?,
    type: InfoBlockType,
    function: (() -> Unit)? = null,
) {
    // Read once here and passed down, so the card and the button bar use the same background
    // colour.
    val isDark = isSystemInDarkTheme()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the box a fixed height, and verticalScroll lets a taller card scroll
        // inside it instead of pushing the ad and button off screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            ImageBlock(vo = profile, type = type, isDark = isDark)
        }
        if (delegate != null) {
            AdBlock(ad = delegate)
        }
        // Only IGNORING gets an action; function may be null, in which case the button does
        // nothing when tapped.
        if (type == InfoBlockType.IGNORING) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isDark) colorResource(R.color.v3_dark500) else Color.White)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    title = stringResource(R.string.fragment_chat_remove_from_ignore_button),
                    size = ButtonSize.XL,
                    onClick = { function?.invoke() }
                )
            }
        }
    }
}

@Composable
private fun ImageBlock(
    vo: ProfileVO,
    type: InfoBlockType,
    isDark: Boolean,
) {
    // With an avatar, the block stays invisible until the image has loaded
    val onAppear = remember(vo.avatarUrl) {
        // Starts visible when there is no avatar to wait for; with a null, empty or blank URL the
        // card is shown at once and ProfileImage is never composed. Keying remember on the URL
        // resets the state to hidden when the URL changes, so a new avatar also fades in only
        // after it has loaded.
        mutableStateOf(vo.avatarUrl == null || vo.avatarUrl.isNullOrBlank())
    }
    // Alpha is applied through graphicsLayer, so the hidden card still takes its full layout space
    // and nothing jumps when it appears.
    Column(
        modifier = Modifier
            .graphicsLayer { alpha = if (onAppear.value) 1f else 0f }
            .background(if (isDark) colorResource(R.color.v3_dark500) else Color.White, RoundedCornerShape(32.dp))
            .padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (vo.avatarUrl != null && !vo.avatarUrl.isNullOrBlank()) {
            ProfileImage(
                vo = vo,
                size = 140.dp,
                shape = RoundedCornerShape(24.dp)
            ) {
                // ProfileImage calls this when the image has loaded; this is the only path that
                // reveals a card that has an avatar.
                onAppear.value = true
            }
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // Without an avatar, only START shows an illustration; the other types show text
            // alone.
            if (type == InfoBlockType.START) {
                Image(
                    painter = painterResource(R.drawable.pic_dialog_author),
                    contentDescription = null,
                    modifier = Modifier.requiredWidth(216.dp),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // The when has no else branch, so any new InfoBlockType value needs its own string pair
        // here before the code compiles.
        val (title, text) = when (type) {
            InfoBlockType.START -> R.string.fragment_chat_content_write_first to R.string.fragment_chat_content_no_messages
            InfoBlockType.BLOCKED -> R.string.fragment_chat_messages_unavailable to R.string.fragment_chat_messages_user_blocked
            InfoBlockType.IGNORED -> R.string.fragment_chat_messages_with_user_unavailable to R.string.conversation_activity_error_user_ignore_owner_text
            InfoBlockType.IGNORING -> R.string.user_profile_info_block_ignored to R.string.fragment_chat_content_no_messages
        }
        // The title takes its colour from this provided onSurface value, while the body text
        // overrides it with a grey chosen by theme.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onSurface
        ) {
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(bottom = 8.dp),
                style = TextStyle(fontSize = 16.sp, lineHeight = 18.sp, fontWeight = FontWeight.W500)
            )
            Text(
                text = stringResource(id = text),
                style = TextStyle(fontSize = 14.sp, lineHeight = 16.sp),
                color = colorResource(if (isDark) R.color.v3_gray500 else R.color.v3_gray700)
            )
        }
    }
}
