/*
 * Wraps a profile as a zero-argument composable that draws only its name, for any slot that takes
 * @Composable () -> Unit.
 */
package ru.dalmenix.search2.activities.menubar

import androidx.compose.runtime.Composable
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.core_ui.data.ProfileVO

private class PromoProfileNameContent(private val data: ProfileVO) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileName(
            profile = data
        )
    }
}
