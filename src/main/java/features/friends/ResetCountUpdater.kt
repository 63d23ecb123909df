/*
 * Returns a copy of the list state with both promo sheets hidden and mutualCount reset to zero.
 */
package features.friends

class ResetCountUpdater : (FriendsContract.ListState) -> FriendsContract.ListState {
    override fun invoke(it: FriendsContract.ListState): FriendsContract.ListState {
        return it.copy(showProfileUpPromoSheet = false, showVelsaVikPromoSheet = false, mutualCount = 0)
    }
}
