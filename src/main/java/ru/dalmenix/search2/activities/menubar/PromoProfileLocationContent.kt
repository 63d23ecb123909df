/*
 * Wraps a profile as a zero-argument composable that draws its location, with female styling and
 * the greyed-out look always on.
 */
package ru.dalmenix.search2.activities.menubar

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.core_ui.components.profiles.ProfileLocation
import ru.dalmenix.search2.core_ui.data.ProfileVO

private class PromoProfileLocationContent(private val data: ProfileVO) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileLocation(
            profile = data,
            isFemale = true,
            isGreyedOut = true
        )
    }
}
