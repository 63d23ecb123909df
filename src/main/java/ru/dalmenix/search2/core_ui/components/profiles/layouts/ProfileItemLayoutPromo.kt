/*
 * Draws one promo-style profile row in Jetpack Compose, always exactly 92dp tall: an avatar on the
 * left, then the name above the location in a column that fills the remaining width. Text styles
 * and content alpha reach the name and location through composition locals, not parameters.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.core_ui.components.profiles.ProfileLocation
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO

@Composable
internal fun ProfileItemLayoutPromo(data: ProfileVO) {

    // An empty profile still takes the full 92dp, so rows in a list keep one height; the early
    // return skips the avatar and text.
    if (data.isEmpty()) {
        Box(
            Modifier
                .fillMaxWidth()
                .requiredHeight(92.dp)
        )
        return
    }

    Row(
        Modifier
            .fillMaxWidth()
            .requiredHeight(92.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileAvatar(data, AvatarType.PROMO)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left after the avatar and the 16dp
        // spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.subtitle1) {
                // This must sit inside the subtitle1 provider, because LocalTextStyle.current
                // reads that style here; the result is subtitle1 with only its font size changed
                // to 18sp.
                CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(fontSize = 18.sp)) {
                    ProfileName(
                        data = data,
                        truncate = false,
                        status = true,
                        rightIcon = true
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                // The location is dimmed less on a dark background, at 0.6 alpha instead of 0.5.
                CompositionLocalProvider(LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f) {
                    ProfileLocation(data = data)
                }
            }
        }
    }
}
