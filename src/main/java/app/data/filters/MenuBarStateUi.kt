/*
 * Models the menu bar screen as one immutable state plus three sealed families: Action for user
 * and lifecycle input, SideEffect for one-shot navigation or snackbar events, and StateUpdate for
 * changes to that state. StateUpdate cases carry values of the same types as the state's fields.
 * Because each family is sealed, an exhaustive `when` over it must handle every case, so adding a
 * case forces each such handler to change.
 */
package app.data.filters

import app.vo.ProfileVO
import ru.dalmenix.search2.data.enums.CounterType

/**
 * Defaults give a blank state: no profile or promo, unknown online count, no counters, version 0,
 * and the network taken as available until an update says otherwise.
 */
data class MenuBarStateUi(
  val profile: MenuBarProfileUi? = null,
  val promoProfileVO: ProfileVO? = null,
  val onlineCount: Int? = null,
  val countersByType: Map<CounterType, Int> = emptyMap(),
  val refreshVersion: Int = 0,
  val isNetworkConnectionAvailable: Boolean = true
) {

  sealed interface Action {
    data object Fetch : Action
    data object VelsaVikService : Action
    data object Resume : Action
    data object VipClick : Action
    data object OnlineUsersClick : Action
    /**
     * The id is nullable here, while NavigateToProfile needs a non-null Long, so a null id has to
     * be handled before that effect can be built.
     */
    data class VelsaVikClick(val promoId: Long?) : Action
    data object BalanceRefill : Action
    data object SettingsClick : Action
    data class MenuItemClick(val type: MenuItemType) : Action
    data object Close : Action
    data object OwnerProfile : Action
    data object OnDrawerOpened : Action
  }

  sealed interface SideEffect {
    data object NavigateToVip : SideEffect
    data object NavigateToOnlineUsers : SideEffect
    data class NavigateToProfile(val promoId: Long) : SideEffect
    data object NavigateToVelsaVik : SideEffect
    data object NavigateToBalanceRefill : SideEffect
    data object NavigateToSettings : SideEffect
    data class NavigateTo(val type: MenuItemType) : SideEffect
    data object Close : SideEffect
    data object NavigateToOwnerProfile : SideEffect

    // Holds no data: every instance is equal and shares one hash code.
    class ShowSnackbar : SideEffect {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShowSnackbar
      }

      override fun hashCode(): Int = javaClass.hashCode()

      override fun toString(): String =
        "ShowSnackbar(title=null, message=null, actionLabel=null, icon=null, duration=null, actionPerformed=null)"
    }
  }

  sealed interface StateUpdate {
    data class SetVelsaVikState(val promoVO: ProfileVO?) : StateUpdate
    data class SetProfile(val profile: MenuBarProfileUi?) : StateUpdate
    data class SetOnlineCount(val count: Int?) : StateUpdate
    data class SetCounterTypeCount(val type: CounterType, val count: Int) : StateUpdate
    data object IncrementRefreshVersion : StateUpdate
    data class SetNetworkConnectionAvailable(val isNetworkConnectionAvailable: Boolean) : StateUpdate
  }
}
