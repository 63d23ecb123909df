/*
 * Models the sympathy screen as either Loading or a Done snapshot of counters, the selected tab
 * and optional profile details.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

import app.dramevia.AgeSettings
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender

internal sealed interface FenbefenNewMainUiState {
    data object Loading : FenbefenNewMainUiState

    /**
     * Only the three counters and currentTab have no defaults, so every Done must supply them;
     * copy() can then change single fields.
     */
    data class Done(
        val youLikedCount: Int,
        val newYouLikedCount: Int,
        val showMutualCount: Int,
        val ageSettings: AgeSettings? = null,
        val refreshKey: String? = null,
        val currentTab: SympathyBottomBarType,
        val profileData: ProfileData? = null,
        val isVip: Boolean = false,
        val photosAvailableCount: Int = 0,
        val gender: Gender? = null,
        val availableYouLiked: Boolean = false
    ) : FenbefenNewMainUiState
}
