/*
 * Supplies chat styling to composition through a static CompositionLocal. Colour helpers fall back
 * to LocalThemeColors whenever a style colour is Color.Unspecified. resolveChatStyles builds the
 * final styles in three layers: a light or dark palette from resources, then the background
 * theme's gradient and overlay, then bubble-scheme overrides when a scheme exists.
 * rememberDarkChatPattern decodes the background pattern under a forced night-mode configuration.
 */
package app.chat2

import android.content.res.Configuration
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import app.chat.appearance.brushFromColors
import app.theme.LocalThemeColors
import mint.dating.R

/**
 * Reading this with no provider above throws IllegalStateException. Because it is static, changing
 * the provided value recomposes the whole provided subtree.
 */
val LocalChatStyles = staticCompositionLocalOf<ChatStyles> {
    error("ChatStyles not provided")
}

@Composable
fun ChatStyles.pickColor(isOutgoing: Boolean): Color {
    // For example, an outgoing message whose messageUserTextColor is still Unspecified, as when no
    // bubble scheme applied, is drawn in the theme's metaColor.
    val textColor = if (isOutgoing) messageUserTextColor else messageIncomingTextColor

    return if (textColor.isUnspecified) LocalThemeColors.current.metaColor else textColor
}

/**
 * A non-null gradient brush wins; otherwise the solid chatBackgroundColor is painted with a
 * rectangle shape.
 */
fun Modifier.applyBackground(styles: ChatStyles): Modifier =
    styles.chatBackgroundBrush?.let { background(it) } ?: background(styles.chatBackgroundColor, RectangleShape)

@Composable
fun resolveChatStyles(
    styles: ChatStyles,
    isDark: Boolean,
    bubbleTheme: BubbleTheme = BubbleTheme.CLASSIC,
    backgroundTheme: BackgroundTheme = BackgroundTheme.DEFAULT
): ChatStyles {
    // Each palette value picks a dark or light resource by isDark, though some, such as the
    // accents and caption colours, are the same in both modes.
    val backgroundColor = colorResource(if (isDark) R.color.v3_dark900 else R.color.v3_gray100)
    val myBubbleColor = colorResource(if (isDark) R.color.v3_dark500 else R.color.support_message_user_bg)
    val otherBubbleColor = colorResource(if (isDark) R.color.v3_dark500 else R.color.taborWhite)
    val otherAccentColor = colorResource(R.color.taborWhite)
    val myAccentColor = colorResource(R.color.v3_gray100)
    val captionTextStyle = styles.messageLabelStyle.copy(color = colorResource(R.color.v3_gray700))
    val timeTextStyle = styles.messageTimeStyle.copy(color = colorResource(R.color.v3_gray700))
    val serviceTextStyle = styles.messageSeparatorStyle.copy(
        color = colorResource(if (isDark) R.color.v3_gray700 else R.color.v3_gray800)
    )
    // The first colour lines up with the incoming side and the second with the outgoing side,
    // matching the Pair order used in the scheme branch below.
    val inputColors = Pair(
        colorResource(if (isDark) R.color.black400 else R.color.taborWhite),
        colorResource(if (isDark) R.color.black400 else R.color.v3_gray100)
    )
    val panelBackgroundColor = colorResource(if (isDark) R.color.v3_dark900 else R.color.v3_grayF5)
    val panelColor = colorResource(if (isDark) R.color.v3_dark500 else R.color.taborWhite)
    val imageTintColor = colorResource(R.color.tabor_chat_image_tint_color)
    val iconColor = colorResource(if (isDark) R.color.v3_gray700 else R.color.v3_gray500)
    val badgeColors = Pair(
        Color.White,
        colorResource(if (isDark) R.color.badge_bg_dark else R.color.badge_bg)
    )
    // Only the listed fields are replaced, and every other field, including the text and
    // read-receipt colours, keeps the value the incoming styles carried.
    val colored = styles.copy(
        messageLabelStyle = captionTextStyle,
        messageTimeStyle = timeTextStyle,
        messageSeparatorStyle = serviceTextStyle,
        chatBackgroundColor = backgroundColor,
        messageUserBackgroundColor = myBubbleColor,
        messageIncomingBackgroundColor = otherBubbleColor,
        voiceIncomingBackgroundColor = otherAccentColor,
        voiceUserBackgroundColor = myAccentColor,
        reactionBackgroundColors = inputColors,
        stickerGroupColor = panelColor,
        stickerBackgroundColor = panelBackgroundColor,
        iconTintColor = imageTintColor,
        interactiveIconsColor = iconColor,
        badgeColors = badgeColors
    )

    val gradient = backgroundTheme.gradientColors(isDark)
    // A null gradient leaves the brush null, so applyBackground falls back to the solid background
    // colour.
    val backgroundBrush = if (gradient != null) brushFromColors(gradient.first, gradient.second) else null
    // Only the warm and cool backgrounds get an overlay colour
    val overlayColor = if (backgroundTheme != BackgroundTheme.WARM && backgroundTheme != BackgroundTheme.COOL) {
        Color.Unspecified
    } else {
        LocalThemeColors.current.overlayColor
    }
    val withBackground = colored.copy(
        chatPatternColor = overlayColor,
        chatBackgroundBrush = backgroundBrush
    )

    // With no bubble scheme for this mode, the resource palette is final and
    // readReceiptOnPhotoColor is left untouched.
    val scheme = bubbleTheme.colorScheme(isDark) ?: return withBackground

    // Caption and time both take the scheme's secondary text colour. Voice bubbles mirror the chat
    // bubble colours, and the control accent reuses the incoming bubble colour.
    val themed = withBackground.copy(
        messageLabelStyle = withBackground.messageLabelStyle.copy(color = scheme.secondaryTextColor),
        messageTimeStyle = withBackground.messageTimeStyle.copy(color = scheme.secondaryTextColor),
        messageUserBackgroundColor = scheme.myBubbleColor,
        messageIncomingBackgroundColor = scheme.otherBubbleColor,
        voiceIncomingBackgroundColor = scheme.otherBubbleColor,
        voiceUserBackgroundColor = scheme.myBubbleColor,
        reactionBackgroundColors = Pair(scheme.otherBubbleColor, scheme.myBubbleColor),
        messageUserTextColor = scheme.outgoingMetaColor,
        messageIncomingTextColor = scheme.incomingMetaColor,
        readReceiptColor = scheme.dateColor,
        controlAccentColor = scheme.otherBubbleColor
    )
    // readReceiptOnPhotoColor always comes from the dark scheme, even when isDark is false, and is unspecified
    // when there is no dark scheme.
    return themed.copy(readReceiptOnPhotoColor = bubbleTheme.colorScheme(true)?.dateColor ?: Color.Unspecified)
}

@Composable
fun ChatStyles.resolvedDateColor(): Color {
    // An Unspecified receipt colour, which is left as is when no bubble scheme applied, falls back
    // to the theme's date colour.
    val dateColor = readReceiptColor

    return if (dateColor.isUnspecified) LocalThemeColors.current.dateColor else dateColor
}

@Composable
fun rememberDarkChatPattern(): ImageBitmap? {
    val context = LocalContext.current
    // Keyed on context, so the bitmap is decoded once per context and reused across
    // recompositions. Returns null when decoding yields no bitmap.
    return remember(context) {
        // Decode the pattern through a night-mode configuration to get its dark variant
        val configuration = Configuration(context.resources.configuration)
        // The mask's inverse clears only the night bits and the OR then sets night-yes while
        // keeping the UI type bits, so TYPE_NORMAL with NIGHT_NO becomes TYPE_NORMAL with
        // NIGHT_YES.
        configuration.uiMode =
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
        BitmapFactory.decodeResource(
            context.createConfigurationContext(configuration).resources,
            R.drawable.chat_bg_pattern
        )?.asImageBitmap()
    }
}
