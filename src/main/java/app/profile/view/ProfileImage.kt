/*
 * Shows a profile avatar at a given size and shape and tells the caller once it is ready: at once
 * for the placeholder when the URL is null, or after a successful remote load.
 */
package app.profile.view

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import app.vo.ProfileVO

@Composable
fun profileImage(
    profile: ProfileVO,
    size: Dp,
    shape: Shape,
    onLoaded: () -> Unit,
) {
    if (profile.avatarUrl == null) {
        // Nothing to load: report completion right away
        LaunchedEffect(Unit) {
            // Keyed on Unit, it fires once when this branch enters composition, not on
            // recompositions.
            onLoaded()
        }
        profileAvatarPlaceholder(
            profile = profile,
            modifier = Modifier
                .size(size)
                .clip(shape),
        )
    } else {
        // A failed load never calls onLoaded.
        AsyncImage(
            model = profile.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(shape),
            onSuccess = {
                onLoaded()
            },
        )
    }
}
