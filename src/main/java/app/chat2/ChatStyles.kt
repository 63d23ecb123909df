package app.chat2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Default styling for the chat screen. As a data class, a theme can replace single fields through
 * copy() and keep every other default. Each text style starts from TextStyle.Default, so any text
 * attribute not set here comes from the Compose default rather than from a surrounding theme. The
 * four styles differ only in size, line height and weight.
 */
data class ChatStyles(
    val messageTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.c,
        letterSpacing = 0.15.em,
        lineHeight = 22.sp
    ),
    val messageLabelStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.c,
        letterSpacing = 0.15.em,
        lineHeight = 16.sp
    ),
    val messageTimeStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.c,
        letterSpacing = 0.15.em,
        lineHeight = 12.sp
    ),
    val messageSeparatorStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.d,
        letterSpacing = 0.15.em,
        lineHeight = 24.sp
    ),
    val onBackgroundTextColor: Color = Color.i,
    val chatBackgroundColor: Color = Color.i,
    val chatBackgroundBrush: Brush? = null,
    val chatPatternColor: Color = Color.i,
    val messageUserBackgroundColor: Color = Color.i,
    val messageIncomingBackgroundColor: Color = Color.i,
    val voiceUserBackgroundColor: Color = Color.i,
    val voiceIncomingBackgroundColor: Color = Color.i,
    val reactionBackgroundColors: Pair<Color, Color> = Pair(Color.i, Color.i),
    val stickerGroupColor: Color = Color.i,
    val stickerBackgroundColor: Color = Color.i,
    val iconTintColor: Color = Color.i,
    val interactiveIconsColor: Color = Color.i,
    val badgeColors: Pair<Color, Color> = Pair(Color.i, Color.i),
    val messageUserTextColor: Color = Color.i,
    val messageIncomingTextColor: Color = Color.i,
    val readReceiptColor: Color = Color.i,
    val readReceiptOnPhotoColor: Color = Color.i,
    val voiceAccentColor: Color = Color.i,
    val controlAccentColor: Color = Color.i,
    val quoteBarColor: Color = Color.i,
    val messageMenuBackgroundColor: Color = Color.i,
    val messageFontScaleMultiplier: Float = 1f
)
