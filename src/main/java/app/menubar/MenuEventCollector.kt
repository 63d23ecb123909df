/*
 * Turns each menu side effect into navigation: every navigation effect and Close goes through
 * MenuBarFragment.runWhenHostReady, so it runs now or is handed to a drawer host. NavigateTo and
 * NavigateToProfile are wrapped in their action classes, which read the effect when they run; the
 * others open a screen through a TransitionManager. ShowSnackbar is accepted and ignored, and any
 * other effect throws.
 */
package app.menubar

import androidx.compose.material3.SnackbarHostState
import app.data.filters.MenuBarStateUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.quanotro.utils.ServiceLocator

class MenuEventCollector(
    private val fragment: MenuBarFragment,
    private val scope: CoroutineScope,
    private val navState: SnackbarHostState
) : FlowCollector<MenuBarStateUi.SideEffect> {
    override suspend fun emit(value: MenuBarStateUi.SideEffect) {
        // Effects carrying data are matched by type, the single-instance ones by equality.
        if (value is MenuBarStateUi.SideEffect.NavigateTo) {
            MenuBarFragment.runWhenHostReady(fragment, NavigateToSectionAction(fragment, value))
        } else if (value is MenuBarStateUi.SideEffect.NavigateToProfile) {
            MenuBarFragment.runWhenHostReady(fragment, OpenSectionAction(fragment, value))
        } else if (value == MenuBarStateUi.SideEffect.NavigateToVelsaVik) {
            MenuBarFragment.runWhenHostReady(fragment) {
                // requireActivity is called when the action runs, so it throws if the fragment is
                // detached by then.
                fragment.getTransitionManager().openVelsaVikScreen(fragment.requireActivity())
            }
        } else if (value == MenuBarStateUi.SideEffect.NavigateToOwnerProfile) {
            MenuBarFragment.runWhenHostReady(fragment) {
                fragment.getTransitionManager().openOwnProfileVip(fragment.requireActivity())
            }
        } else if (value == MenuBarStateUi.SideEffect.NavigateToBalanceRefill) {
            MenuBarFragment.runWhenHostReady(fragment) {
                fragment.getTransitionManager().openRefillScreen(fragment.requireActivity(), null)
            }
        } else if (value == MenuBarStateUi.SideEffect.NavigateToOnlineUsers) {
            // The users online now, searched with the owner's preferred ages, as the older hub
            // opens them.
            MenuBarFragment.runWhenHostReady(fragment) {
                // Unlike the other branches, this uses the search TransitionManager from
                // ServiceLocator, not the fragment's.
                ServiceLocator.getService(ru.dalmenix.search.services.TransitionManager::class.java)
                    .openSearchResultsPreferred(fragment.requireActivity())
            }
        } else if (value == MenuBarStateUi.SideEffect.Close) {
            // Close also goes through runWhenHostReady, so the flavor check and host hand-off
            // still apply.
            MenuBarFragment.runWhenHostReady(fragment, EmptyAction())
        } else if (value == MenuBarStateUi.SideEffect.NavigateToSettings) {
            MenuBarFragment.runWhenHostReady(fragment) {
                fragment.getTransitionManager().openSettings(fragment.requireActivity())
            }
        } else if (value == MenuBarStateUi.SideEffect.NavigateToVip) {
            MenuBarFragment.runWhenHostReady(fragment) {
                fragment.getTransitionManager().openVip(fragment.requireActivity(), false)
            }
        } else if (value is MenuBarStateUi.SideEffect.ShowSnackbar) {
            // ShowSnackbar carries no text in MenuBarStateUi and the view model sends none, so
            // there is nothing to show in navState.
        } else {
            // An unmatched effect throws NoWhenBranchMatchedException from emit, which ends the
            // collection in the fragment's LaunchedEffect.
            throw NoWhenBranchMatchedException()
        }
    }
}
