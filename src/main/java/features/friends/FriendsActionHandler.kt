/*
 * Handles each friends-screen action in two passes. First it records an analytics event for the
 * profile, find, message and both promo actions. Then it carries out the action by refreshing,
 * closing, navigating through the transition manager, or showing a removal menu. Refresh, Close,
 * RemoveFriendClicked and OpenScreen send no analytics event.
 */
package features.friends

import app.listeners2.MenuDialogBuilder
import account.TransitionManager
import features.friends.RequestFilters.FriendsAction
import mint.dating.R
import kotlin.Unit

class FriendsActionHandler(private val receiver: RequestFilters) : (FriendsAction) -> Unit {
    override fun invoke(it: FriendsAction) {
        // The view model is read again on every action, and only the analytics branches below use
        // it.
        val viewModel = receiver.viewModel.value

        // Analytics first, then the action itself
        if (it is FriendsAction.ProfileClicked) {
            viewModel.analytics().friendsProfileTapped(it.tag)
        } else if (it is FriendsAction.FindClicked) {
            viewModel.analytics().friendsFindTapped(it.tag)
        } else if (it is FriendsAction.MessageClicked) {
            viewModel.analytics().friendsMessageTapped()
        } else if (it == FriendsAction.VelsaVikPromoClicked) {
            viewModel.analytics().friendsVelsaVikPromoTapped()
        } else if (it == FriendsAction.ProfileUpPromoClicked) {
            viewModel.analytics().friendsProfileUpPromoTapped()
        }

        when (it) {
            FriendsAction.Refresh -> receiver.refresh()
            FriendsAction.Close -> receiver.close()
            is FriendsAction.ProfileClicked -> {
                receiver.transitionManager()
                TransitionManager.openProfile(receiver.requireActivity(), it.userId, true)
            }
            is FriendsAction.MessageClicked -> {
                receiver.transitionManager()
                TransitionManager.openChat(receiver.requireActivity(), it.userId)
            }
            is FriendsAction.FindClicked -> {
                receiver.transitionManager().openSearch(receiver.requireActivity())
            }
            FriendsAction.VelsaVikPromoClicked -> {
                receiver.transitionManager().openVelsaVikPromo(receiver.requireActivity())
            }
            FriendsAction.ProfileUpPromoClicked -> {
                receiver.transitionManager().openProfileUpPromo(receiver.requireActivity())
            }
            is FriendsAction.RemoveFriendClicked -> {
                val userId = it.userId
                // Builds a menu dialog on the fragment's context whose single item runs
                // FriendsRemoveAction for this user, then shows the dialog returned by build().
                with (MenuDialogBuilder(receiver.requireContext())) {
                    addItem(FriendsRemoveAction(receiver, userId), R.string.user_profile_menu_remove_friendship)
                    build()
                }.show()
            }
            is FriendsAction.OpenScreen -> {
                // Unlike the other navigation branches, this one passes the fragment itself rather
                // than its activity.
                receiver.transitionManager().openScreen(receiver, it.target)
            }
        }
    }
}
