/*
 * Builds an avatar state from the profile and its loaded bitmap, stores it, then marks the screen
 * initialized.
 */
package app.userprofile

import app.avatar.AvatarState
import app.graphics.layer.AvatarImage
import app.vo.ProfileVO

internal suspend fun fetchAvatarEffect(profile: ProfileVO?, viewModel: UserProfileViewModel) {
    val avatarState = profile?.let {
        val gender = it.gender
        val url = it.avatarUrl
        // A null URL or failed load leaves the image null while gender and URL are kept.
        val image = url?.let { loadAvatarBitmap(viewModel.application, it).getOrNull() }?.let { AvatarImage(it) }
        AvatarState(gender, url, image)
    }
    // A null profile stores a null avatar state.
    viewModel.updateState(UserProfileStateChange.AvatarChanged(avatarState))
    viewModel.processAction(UserProfileAction.Initialized)
}
