package app.chat2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Colours and text styles of the chat screen. The defaults leave every colour unspecified;
 * resolveChatStyles fills them for light or dark mode and the chosen bubble and background themes,
 * and readers fall back to the app theme where a colour stays unspecified.
 */
data class ChatTheme(
    val captionTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em,
        lineHeight = 16.sp
    ),
    val timeTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em,
        lineHeight = 12.sp
    ),
    val serviceTextStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.em,
        lineHeight = 24.sp
    ),
    val backgroundColor: Color = Color.Unspecified,
    /** When set, drawn in place of backgroundColor. */
    val backgroundBrush: Brush? = null,
    val overlayColor: Color = Color.Unspecified,
    val dividerColor: Color = Color.Unspecified,
    val myBubbleColor: Color = Color.Unspecified,
    val otherBubbleColor: Color = Color.Unspecified,
    val myAccentColor: Color = Color.Unspecified,
    val otherAccentColor: Color = Color.Unspecified,
    val accentColor: Color = Color.Unspecified,
    /** The input field's colours: the other side's bubble colour first, the own one second. */
    val inputColors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
    val panelColor: Color = Color.Unspecified,
    val panelBackgroundColor: Color = Color.Unspecified,
    val imageTintColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
    /** The badge's text colour first, its background second. */
    val badgeColors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
    val outgoingMetaColor: Color = Color.Unspecified,
    val incomingMetaColor: Color = Color.Unspecified,
    val dateColor: Color = Color.Unspecified,
    val darkDateColor: Color = Color.Unspecified,
    val outgoingLinkColor: Color = Color.Unspecified,
    val incomingLinkColor: Color = Color.Unspecified,
    val selectionColor: Color = Color.Unspecified,
)
