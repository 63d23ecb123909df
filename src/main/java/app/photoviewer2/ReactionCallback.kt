/*
 * Adapts a stored callback to a one-argument function. Type 0 calls it with no arguments and
 * ignores p1. Any other type casts p1 to Int and sends a ListAction for
 * FriendListType.OutRequests; a p1 that is not an Int throws ClassCastException.
 */
package app.photoviewer2

import features.friends.FriendsContract
import ru.dalmenix.search2.data.enums.FriendListType

class ReactionCallback(val callback: Function<*>, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val cb = callback as Function0<Unit>
                cb.invoke()
            }
            else -> {
                val cb = callback as Function1<Any?, Unit>
                val id = p1 as Int
                cb.invoke(FriendsContract.FriendsAction.ListAction(id, FriendListType.OutRequests))
            }
        }
    }
}
