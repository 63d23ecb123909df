/*
 * Shows a profile avatar with no load callback. A non-blank URL is loaded by Coil over a
 * placeholder background in the given shape. A null or blank URL falls back to NoAvatarImage.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun ProfileImageSimple(
    profile: ProfileVO,
    size: Dp,
    shape: Shape,
    backgroundColor: Color = MainTheme.colors.placeholderBgAccent
) {
    val url = profile.avatarUrl
    if (url != null && url.isNotBlank()) {
        // The Box uses size, which yields to the parent's constraints, while the image uses
        // requiredSize and keeps the exact size. The background shows behind the photo while it
        // loads or if loading fails.
        Box(
            modifier = Modifier
                .size(size)
                .background(backgroundColor, shape),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size)
                    .clip(shape)
            )
        }
    } else {
        NoAvatarImage(profile, Modifier.requiredSize(size).clip(shape))
    }
}
