/*
 * Draws a placeholder avatar picked from the theme by the profile's gender, cropped to fill the
 * caller's modifier bounds.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.Gender

@Composable
fun NoAvatarImage(profile: ProfileVO, modifier: Modifier = Modifier) {
    // Any gender other than Male or Female falls back to the anonymous image, and !! throws if the
    // theme leaves the chosen image null.
    val image = when (profile.gender) {
        Gender.Male -> MainTheme.images.avatarMale!!
        Gender.Female -> MainTheme.images.avatarFemale!!
        else -> MainTheme.images.avatarAnonymous!!
    }

    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
