/*
 * Defines the closed set of user actions for the new sympathy screen, so a `when` over them can be
 * exhaustive. Variants with a payload are data classes, and payload-free actions are data objects.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal sealed interface FenbefenNewMainEvent {
    data class SetTab(val tab: SympathyBottomBarType) : FenbefenNewMainEvent
    /**
     * Carries the whole SympathyData record together with the like flag, so one event covers both
     * voting directions.
     */
    data class Vote(val sympathyData: SympathyData, val like: Boolean) : FenbefenNewMainEvent
    data class OpenVipDialog(val profileId: Long) : FenbefenNewMainEvent
    data class ProfileClick(val profileId: Long) : FenbefenNewMainEvent
    data class MessageClick(val profileData: ProfileData) : FenbefenNewMainEvent
    data class LongClick(
        val profileData: ProfileData,
        val sympathyType: SympathyType
    ) : FenbefenNewMainEvent

    /**
     * Data objects give a readable toString and equality by type, which suits events that carry no
     * data.
     */
    data object ReloadInitialData : FenbefenNewMainEvent
    data object ClearCounter : FenbefenNewMainEvent
    data object OpenFastSympathy : FenbefenNewMainEvent
    data object OpenVip : FenbefenNewMainEvent
    data object AddPhoto : FenbefenNewMainEvent
    data object VipButton : FenbefenNewMainEvent
    data object VipPopup : FenbefenNewMainEvent
}
