package features.friends

import zp.f0_2

class FriendsViewModelCollector(private val receiver: FriendsContract) : suspend (f0_2) -> Unit {
    /**
     * Connects receiver.friendsEnabled to a FriendsEnabledObserver bound to the same contract.
     */
    override suspend fun invoke(scope: f0_2) {
        cq.i_2.h(receiver.friendsEnabled, FriendsEnabledObserver(receiver))
    }
}
