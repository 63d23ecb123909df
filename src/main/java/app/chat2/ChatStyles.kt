/*
 * Immutable bundle of chat text styles and colours, read through LocalChatStyles by the chat
 * composables. There are four text styles: message 16sp on 22sp lines, label 14sp on 16sp, time
 * 11sp on 12sp, and separator 14sp Medium on 24sp lines. All four use 0.15em letter spacing, which
 * at 16sp is 2.4sp. Every colour defaults to Color.Unspecified, the background brush to null and
 * the font-scale multiplier to 1f. A theme therefore has to supply the colours it wants, usually
 * through copy().
 */
package app.chat2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Reaction and badge colours come as pairs, and both halves default to Unspecified. Because it is
 * a data class, two instances with equal fields compare equal. Building a variant with copy()
 * changes only the named fields.
 */
data class ChatStyles(
    val messageTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em,
        lineHeight = 22.sp
    ),
    val messageLabelStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em,
        lineHeight = 16.sp
    ),
    val messageTimeStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em,
        lineHeight = 12.sp
    ),
    val messageSeparatorStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.em,
        lineHeight = 24.sp
    ),
    val onBackgroundTextColor: Color = Color.Unspecified,
    val chatBackgroundColor: Color = Color.Unspecified,
    val chatBackgroundBrush: Brush? = null,
    val chatPatternColor: Color = Color.Unspecified,
    val messageUserBackgroundColor: Color = Color.Unspecified,
    val messageIncomingBackgroundColor: Color = Color.Unspecified,
    val voiceUserBackgroundColor: Color = Color.Unspecified,
    val voiceIncomingBackgroundColor: Color = Color.Unspecified,
    val reactionBackgroundColors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
    val stickerGroupColor: Color = Color.Unspecified,
    val stickerBackgroundColor: Color = Color.Unspecified,
    val iconTintColor: Color = Color.Unspecified,
    val interactiveIconsColor: Color = Color.Unspecified,
    val badgeColors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
    val messageUserTextColor: Color = Color.Unspecified,
    val messageIncomingTextColor: Color = Color.Unspecified,
    val readReceiptColor: Color = Color.Unspecified,
    val readReceiptOnPhotoColor: Color = Color.Unspecified,
    val voiceAccentColor: Color = Color.Unspecified,
    val controlAccentColor: Color = Color.Unspecified,
    val quoteBarColor: Color = Color.Unspecified,
    val messageMenuBackgroundColor: Color = Color.Unspecified,
    val messageFontScaleMultiplier: Float = 1f
)
