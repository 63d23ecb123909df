/*
 * Wraps a profile as a zero-argument composable that draws its name inside a padded Box.
 */
package ru.dalmenix.search2.activities.menubar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.core_ui.data.ProfileVO

private class UserProfileBoxContent(private val data: ProfileVO) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is 6 dp on each side and 2 dp on top and bottom, so the box is 12 dp wider and 4
        // dp taller than the name.
        Box(modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)) {
            ProfileName(profile = data)
        }
    }
}
