/*
 * Reports to analytics that a friends list menu was opened, together with that list's totalCount
 * read from the view model's latest state.
 */
package app.friends.ui

import ru.dalmenix.search2.data.enums.FriendListType
import friendsmodel.FriendsViewModel

class FriendsLayoutMenuTracker(
    private val receiver: FriendsViewModel,
) : (FriendListType) -> Unit {
    override operator fun invoke(type: FriendListType) {
        receiver.analytics().friendsMenuOpened(
            type,
            receiver.state.value.listFor(type).totalCount
        )
    }
}
