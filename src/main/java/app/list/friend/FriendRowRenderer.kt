/*
 * Acts as a row content function that the list calls with a FriendData, a composer and change
 * flags. Each friend is drawn as an OutgoingFriendRequestItem.
 */
package app.list.friend

import androidx.compose.runtime.Composer
import app.friends.dialog.OutgoingFriendRequestItem
import ru.dalmenix.search2.data.FriendData

class FriendRowRenderer(
    private val isEnabledFor: (Long?) -> Boolean,
    private val onOpenProfile: (Long?) -> Unit,
    private val onCancelRequest: (Long?) -> Unit,
) : Function3<FriendData, Composer, Int, Unit> {
    override fun invoke(friend: FriendData, composer: Composer, changed: Int) {
        // The enabled state is looked up by the friend's profile id, which may be null. The
        // changed flags are masked with 14 before being passed on, so 7 becomes 6.
        OutgoingFriendRequestItem(
            item = friend,
            isEnabled = isEnabledFor(friend.profileData.id),
            onOpenProfile = onOpenProfile,
            onCancelRequest = onCancelRequest,
            composer = composer,
            changed = changed and 14,
        )
    }
}
