/*
 * Opens the screen for the section named by a NavigateTo effect, through the fragment's
 * TransitionManager. The effect is cast on invoke, so any other effect throws ClassCastException,
 * and requireActivity throws if the fragment has no activity.
 */
package app.menubar

import app.data.filters.MenuBarStateUi
import app.data.filters.MenuItemType
import ru.dalmenix.search2.activities.calls.CallsPagerFragment

class NavigateToSectionAction(
    private val fragment: MenuBarFragment,
    private val action: MenuBarStateUi.SideEffect
) : () -> kotlin.Unit {
    override fun invoke() {
        val type = (action as MenuBarStateUi.SideEffect.NavigateTo).type
        val activity = fragment.requireActivity()
        when (type) {
            MenuItemType.SEARCH -> fragment.getTransitionManager().openSearchScreen(activity)
            MenuItemType.MESSAGES -> fragment.getTransitionManager().openInvitesScreen(activity)
            // GIFTS goes to the same invites screen as MESSAGES.
            MenuItemType.GIFTS -> fragment.getTransitionManager().openInvitesScreen(activity)
            // Paired types share a screen here, as do EVEN_MORE and SETTINGS below.
            MenuItemType.TOP_LIST, MenuItemType.FENBEFEN -> fragment.getTransitionManager().openTopList(activity)
            MenuItemType.CONTACTS, MenuItemType.GUESTS -> fragment.getTransitionManager().openContactsScreen(activity)
            // Friends is the one screen given a source, "menu".
            MenuItemType.FRIENDS -> fragment.getTransitionManager().openFriendsScreen(activity, "menu")
            MenuItemType.EVENTS -> fragment.getTransitionManager().openEvents(activity)
            MenuItemType.GET_HELP -> fragment.getTransitionManager().openSupportScreen(activity)
            MenuItemType.RATE_APP -> fragment.getTransitionManager().openFeedbackScreen(activity)
            // Each call builds a new CallsPagerFragment for the pager.
            MenuItemType.CALL, MenuItemType.CALLS -> fragment.getTransitionManager().openCallsPager(activity, CallsPagerFragment())
            MenuItemType.NEWS -> fragment.getTransitionManager().openFeedScreen(activity)
            MenuItemType.FEEDS -> fragment.getTransitionManager().openFeed(activity)
            MenuItemType.EVEN_MORE -> fragment.getTransitionManager().openSettings(activity)
            MenuItemType.SETTINGS -> fragment.getTransitionManager().openSettings(activity)
            MenuItemType.SERVICES -> fragment.getTransitionManager().openServices(activity)
            // FAQ opens with null for its second argument.
            MenuItemType.FAQ -> fragment.getTransitionManager().openFaqSections(activity, null)
            // The drawer rows without a section screen of their own open nothing here.
            else -> Unit
        }
    }
}
