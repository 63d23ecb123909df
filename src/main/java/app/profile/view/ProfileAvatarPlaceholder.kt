/*
 * Chooses the theme's male, female or anonymous avatar from the profile's gender and draws it with
 * Fit scaling into the caller's modifier.
 */
package app.profile.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import ru.dalmenix.search2.core_ui.theme.LocalThemeImages
import app.vo.ProfileVO
import ru.dalmenix.structures.enums.Gender

@Composable
fun profileAvatarPlaceholder(
    profile: ProfileVO,
    modifier: Modifier,
) {
    val images = LocalThemeImages.current
    val img = when (profile.gender) {
        // Each !! throws if the theme leaves that avatar unset; any other gender value falls to
        // the anonymous avatar.
        Gender.Male -> images.avatarMale!!
        Gender.Female -> images.avatarFemale!!
        else -> images.avatarAnonymous!!
    }
    Image(
        painter = img,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
