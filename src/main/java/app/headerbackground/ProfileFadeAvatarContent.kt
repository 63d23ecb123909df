/*
 * Draws one target state of the avatar fade: it records in the shared hasAvatar state whether that
 * state holds an image, then renders the header image, skipping null states and URLs still
 * loading.
 */
package app.headerbackground

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import app.avatar.AvatarState
import app.vo.ProfileVO

class ProfileFadeAvatarContent(
    val profile: ProfileVO,
    val avatarSize: DpSize,
    val onSetAvatar: () -> Unit,
    val onOpenAvatar: () -> Unit,
    val hasAvatar: MutableState<Boolean>,
) {
    @Composable
    fun Content(scope: AnimatedContentScope, targetState: AvatarState?) {
        // A null state returns before touching hasAvatar, so the flag keeps its last value.
        if (targetState == null) return
        val image = targetState.avatarImage
        hasAvatar.value = image != null
        // The image is still being loaded: show nothing yet.
        if (targetState.avatarUrl != null && image == null) return
        renderHeaderImage(profile, targetState.avatarImage, avatarSize, onSetAvatar, onOpenAvatar)
    }
}
