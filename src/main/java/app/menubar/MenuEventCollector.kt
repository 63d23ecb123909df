package app.menubar

import actions.SharedActionLambda
import androidx.compose.material3.SnackbarHostState
import app.call2.CallScreenLambda
import app.data.filters.MenuBarStateUi
import app.dialog.ValueSupplier
import app.dialog3.ZeroArgDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MenuEventCollector(
    private val fragment: MenuBarFragment,
    private val scope: CoroutineScope,
    private val navState: SnackbarHostState
) : FlowCollector<MenuBarStateUi.SideEffect> {
    override suspend fun emit(value: MenuBarStateUi.SideEffect) {
        // Effects carrying data are matched with is; the others are compared with ==.
        if (value is MenuBarStateUi.SideEffect.NavigateTo) {
            MenuBarFragment.runWhenHostReady(fragment, NavigateToSectionAction(fragment, value))
        } else if (value is MenuBarStateUi.SideEffect.NavigateToProfile) {
            MenuBarFragment.runWhenHostReady(fragment, OpenSectionAction(fragment, value))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToVelsaVik) {
            MenuBarFragment.runWhenHostReady(fragment, ValueSupplier(1, fragment))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToOwnerProfile) {
            MenuBarFragment.runWhenHostReady(fragment, MenuActionLambda(0, fragment))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToBalanceRefill) {
            MenuBarFragment.runWhenHostReady(fragment, MenuActionLambda2(0, fragment))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToOnlineUsers) {
            MenuBarFragment.runWhenHostReady(fragment, CallScreenLambda(1, fragment))
        } else if (value == MenuBarStateUi.SideEffect.CloseEffect) {
            // CloseEffect also goes through runWhenHostReady, so the flavor check and host
            // hand-off still apply.
            MenuBarFragment.runWhenHostReady(fragment, EmptyAction())
        } else if (value == MenuBarStateUi.SideEffect.NavigateToSettings) {
            MenuBarFragment.runWhenHostReady(fragment, SharedActionLambda(4, fragment))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToVip) {
            MenuBarFragment.runWhenHostReady(fragment, ZeroArgDispatch(1, fragment))
        } else if (value is MenuBarStateUi.SideEffect.ShowSnackbar) {
            // Launched in scope so a visible snackbar does not block collecting later effects.
            scope.launch { menuActionCoroutine(navState, value) }
        } else {
            // Throwing from emit ends the collect call and stops all further effects.
            throw NoWhenBranchMatchedException()
        }
    }
}
