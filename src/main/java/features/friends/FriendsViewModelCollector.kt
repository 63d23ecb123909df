/*
 * Hands the view model's friendsEnabled value and a FriendsEnabledObserver bound to the same view
 * model to cq.i_2.h.
 */
package features.friends

import kotlinx.coroutines.CoroutineScope

class FriendsViewModelCollector(private val receiver: FriendsContract) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cq.i_2.h(receiver.friendsEnabled, FriendsEnabledObserver(receiver))
    }
}
