/*
 * Wraps the view model as a plain function, so callers can send any FriendsAction straight to its
 * onAction.
 */
package app.friends.ui

import friendsmodel.FriendsViewModel
import friendsmodel.FriendsViewModel.FriendsAction

class FriendsLayoutEventHandler(
    private val receiver: FriendsViewModel,
) : (FriendsAction) -> Unit {
    override operator fun invoke(action: FriendsAction) {
        receiver.onAction(action)
    }
}
