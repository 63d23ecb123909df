/*
 * Holds one immutable set of text styles and colours for the chat screen, with a default for every
 * field, so a caller can build it with no arguments or pass only the fields it wants to change.
 * Each colour starts as Color.Unspecified, the Compose marker for a colour that has not been
 * given.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line heights are set apart from font sizes: message text is 16sp on a 22sp line, leaving 6sp of
 * spacing, while time text is 11sp on a 12sp line. Because this is a data class, copy() changes
 * single fields and keeps the rest.
 */
data class ChatStyles(
    val messageTextStyle: TextStyle = TextStyle(
        fontSize = 16.sp,

        fontWeight = FontWeight.W400,

        letterSpacing = 0.15.sp,

        lineHeight = 22.sp,
    ),

    val messageLabelStyle: TextStyle = TextStyle(
        fontSize = 14.sp,

        fontWeight = FontWeight.W400,

        letterSpacing = 0.15.sp,

        lineHeight = 16.sp,
    ),

    val messageTimeStyle: TextStyle = TextStyle(
        fontSize = 11.sp,

        fontWeight = FontWeight.W400,

        letterSpacing = 0.15.sp,

        lineHeight = 12.sp,
    ),

    val messageSeparatorStyle: TextStyle = TextStyle(
        fontSize = 14.sp,

        fontWeight = FontWeight.W500,

        letterSpacing = 0.15.sp,

        lineHeight = 24.sp,
    ),


    val chatBackgroundColor: Color = Color.Unspecified,

    val messageUserBackgroundColor: Color = Color.Unspecified,
    val messageIncomingBackgroundColor: Color = Color.Unspecified,
    val voiceUserBackgroundColor: Color = Color.Unspecified,
    val voiceIncomingBackgroundColor: Color = Color.Unspecified,

    val reactionBackgroundColors: Pair<Color, Color> = Color.Unspecified to Color.Unspecified,

    val stickerGroupColor: Color = Color.Unspecified,
    val stickerBackgroundColor: Color = Color.Unspecified,

    val iconTintColor: Color = Color.Unspecified,

    val interactiveIconsColor: Color = Color.Unspecified,

    val badgeColors: Pair<Color, Color> = Color.Unspecified to Color.Unspecified,
)
