/*
 * Increments the menu bar's refresh version on every emission of the features-changed flow,
 * ignoring the emitted value.
 */
package app.menubar

import app.data.filters.MenuBarStateUi
import ru.dalmenix.search2.utils.LocalizationUtils

internal suspend fun MenuBarViewModel.collectFeaturesChanged() {
    LocalizationUtils.featuresChangedFlow.collect {
        makeChange(MenuBarStateUi.StateUpdate.IncrementRefreshVersion)
    }
}
