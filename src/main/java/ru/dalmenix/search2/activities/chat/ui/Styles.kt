/*
 * Supplies chat styling through a composition local. getStylesByTheme derives a themed ChatStyles
 * from a base instance by resolving colour resources according to a dark-theme flag. PreviewColumn
 * wraps its content in MainTheme, provides those styles, and lays the children out in a padded,
 * evenly spaced column. Any composable that reads LocalChatStyles outside such a provider fails at
 * lookup with an error.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * A static local makes a change of the provided value recompose the whole provided content rather
 * than only its readers. The throwing default makes a missing provider fail loudly instead of
 * silently using blank styles.
 */
internal val LocalChatStyles = staticCompositionLocalOf<ChatStyles> {
    error("No ChatStyles provided")
}

@Composable
internal fun PreviewColumn(
    content: @Composable ColumnScope.() -> Unit
) {
    MainTheme {
        // The dark or light choice follows the system setting at composition time, so toggling it
        // re-resolves every colour.
        CompositionLocalProvider(
            LocalChatStyles provides getStylesByTheme(ChatStyles(), isSystemInDarkTheme())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

/**
 * The function must run inside composition because colorResource reads the current resources. Only
 * the listed fields are replaced and all others keep the base values. Some colours, such as the
 * voice, label, time and icon tint colours, resolve to the same resource in both themes.
 */
@Composable
internal fun getStylesByTheme(chatStyles: ChatStyles, isDarkTheme: Boolean) = chatStyles.copy(
    chatBackgroundColor = colorResource(id = if (isDarkTheme) R.color.v3_dark900 else R.color.v3_gray100),
    messageUserBackgroundColor = colorResource(id = if (isDarkTheme) R.color.v3_dark500 else R.color.support_message_user_bg),
    messageIncomingBackgroundColor = colorResource(id = if (isDarkTheme) R.color.v3_dark500 else R.color.taborWhite),
    voiceUserBackgroundColor = colorResource(id = R.color.taborWhite),
    voiceIncomingBackgroundColor = colorResource(id = R.color.v3_gray100),
    messageSeparatorStyle = chatStyles.messageSeparatorStyle.copy(color = colorResource(id = if (isDarkTheme) R.color.v3_gray700 else R.color.v3_gray800)),
    messageLabelStyle = chatStyles.messageLabelStyle.copy(color = colorResource(id = R.color.v3_gray700)),
    messageTimeStyle = chatStyles.messageTimeStyle.copy(color = colorResource(id = R.color.v3_gray700)),
    reactionBackgroundColors = Pair(
        colorResource(id = if (isDarkTheme) R.color.black400 else R.color.taborWhite),
        colorResource(id = if (isDarkTheme) R.color.black400 else R.color.v3_gray100)
    ),
    stickerGroupColor = colorResource(id = if (isDarkTheme) R.color.v3_dark500 else R.color.taborWhite),
    stickerBackgroundColor = colorResource(id = if (isDarkTheme) R.color.v3_dark900 else R.color.v3_grayF5),
    iconTintColor = colorResource(id = R.color.tabor_chat_image_tint_color),
    interactiveIconsColor = colorResource(id = if (isDarkTheme) R.color.v3_gray700 else R.color.v3_gray500),
    badgeColors = Pair(
        Color.White,
        colorResource(id = if (isDarkTheme) R.color.badge_bg_dark else R.color.badge_bg)
    )
)
