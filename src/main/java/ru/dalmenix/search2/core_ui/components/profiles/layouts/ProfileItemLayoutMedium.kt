/*
 * Draws one profile list row with a fixed height: the avatar on the left, then a text column with
 * the name (with age) and the location. An optional message bubble is laid over the same box. Each
 * text size is given in dp and converted to sp through the current density, so the text keeps its
 * dp size whatever the user's font scale is. The nested CompositionLocalProviders pass a base text
 * style down, which the name block then changes. The location block's alpha follows the system
 * theme.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.core_ui.components.profiles.ProfileLocation
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.core_ui.components.profiles.StatusBubble
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
@PreviewLightDark
private fun PreviewDemo() {
    MainTheme {
    }
}

/**
 * The message appears only when it has non-whitespace text; isMessageOnBg only picks the bubble's
 * color.
 */
@Composable
fun ProfileItemLayoutMedium(
    data: ProfileVO,
    message: String? = null,
    isMessageOnBg: Boolean = false,
) {
    // requiredHeight ignores the parent's height constraints and includes the paddings that
    // follow, so the content area is 112 - 10 = 102dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(112.dp)
            .padding(horizontal = 12.dp)
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ProfileAvatar(
            data = data,
            type = AvatarType.MEDIUM,
        )

        Spacer(Modifier.width(12.dp))

        // weight(1f) takes the width left after the avatar and the 12dp spacer. fillMaxHeight lets
        // the bubble's CenterStart alignment measure against the full 102dp, not the Column's
        // height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // dp.toSp divides by fontScale, so at fontScale 1.3 the 16dp size becomes about 12.3sp
            // and still renders 16dp tall; lineHeight works the same way.
            CompositionLocalProvider(
                LocalTextStyle provides TextStyle(
                    fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.15.sp,
                    lineHeight = with(LocalDensity.current) { 22.dp.toSp() },
                )
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // copy keeps the base weight, letter spacing and line height, and raises only
                    // the font size to 18dp for the name.
                    CompositionLocalProvider(
                        LocalTextStyle provides LocalTextStyle.current.copy(
                            fontSize = with(LocalDensity.current) { 18.dp.toSp() }
                        )
                    ) {
                        ProfileName(
                            data = data,
                            isShowAge = true,
                            isStatusOnline = false,
                        )
                    }

                    Spacer(Modifier.height(4.dp))

                    // Dims the location to 0.6 alpha in dark theme and 0.5 in light.
                    CompositionLocalProvider(
                        LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f
                    ) {
                        ProfileLocation(
                            data = data,
                            isShowMessageIcon = false,
                        )
                    }
                }

                // Message
                if (!message.isNullOrBlank()) {
                    // The bubble is placed after the Column inside the Box, so it draws on top of
                    // it. It is centered vertically at 51dp and then shifted 22dp down, which puts
                    // its center 73dp below the box top. Its color is the alternate bubble
                    // background when isMessageOnBg is true and null otherwise.
                    StatusBubble(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(y = 22.dp),
                        text = message,
                        color = if (isMessageOnBg) MainTheme.colors.profileBubbleBgAlter
                        else null
                    )
                }
            }
        }
    }
}
