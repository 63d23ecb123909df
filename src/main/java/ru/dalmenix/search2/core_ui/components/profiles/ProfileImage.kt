/*
 * Shows a profile avatar at a fixed size and shape and reports through onLoaded when it is ready.
 * Without a URL it draws NoAvatarImage and signals from a LaunchedEffect. With a URL, Coil's
 * AsyncImage signals only from onSuccess, so a failed load never calls onLoaded.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import ru.dalmenix.search2.core_ui.data.ProfileVO

@Composable
fun ProfileImage(
    profile: ProfileVO,
    size: Dp,
    shape: Shape,
    onLoaded: () -> Unit
) {
    val url = profile.avatarUrl
    if (url == null) {
        // Keyed on Unit, so it runs when this branch enters composition and not on every
        // recomposition.
        LaunchedEffect(Unit) {
            onLoaded()
        }
        NoAvatarImage(
            profile,
            Modifier
                .requiredSize(size)
                .clip(shape)
        )
    } else {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .requiredSize(size)
                .clip(shape),
            onSuccess = {
                onLoaded()
            }
        )
    }
}
