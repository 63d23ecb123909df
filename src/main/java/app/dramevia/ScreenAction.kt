/*
 * Lists the commands a screen can issue, each case carrying only the data it needs; because the
 * interface is sealed, a when over it can cover every case.
 */
package app.dramevia

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType

sealed interface ScreenAction {

    /**
     * A plain class, unlike the data objects here, so each instance equals only itself and two
     * created in a row never compare equal.
     */
    class EmptyAction : ScreenAction

    data object AddPhoto : ScreenAction

    data class OpenProfile(val profileId: Long) : ScreenAction

    data object OpenBalanceRefill : ScreenAction

    data class OpenProfileChat(val profileData: ProfileData) : ScreenAction

    data class RemoveLike(val profileData: ProfileData, val sympathyType: SympathyType) : ScreenAction

    data object AskSearchReload : ScreenAction

    data object OpenVip : ScreenAction

    data object OpenFastSympathy : ScreenAction

    data class OpenSettings(val settings: AgeSettings) : ScreenAction

    data class OpenVipDialog(val profileData: ProfileData) : ScreenAction

    data class ShowError(val error: TaborError) : ScreenAction
}
