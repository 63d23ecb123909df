/*
 * Picker tabs: Country carries nothing, and Age carries its PriceSection.
 */
package app.ui.profile2

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel.PriceSection

sealed interface VelsaVikTab {
    data object Country : VelsaVikTab

    data class Age(
        val tab: PriceSection
    ) : VelsaVikTab
}
