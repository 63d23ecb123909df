package features.friends

class IncreaseCountUpdater(private val section: FriendsContract.Event.ListLoaded) : (FriendsContract.ListState) -> FriendsContract.ListState {
    override fun invoke(it: FriendsContract.ListState): FriendsContract.ListState {
        // Nothing more was loaded: keep the counter and mark the list as complete
        val isLastPage = section.loadedCount == 0
        // mutualCount comes from the event: event count 4 with items loaded gives 5, with none
        // loaded stays 4. Error and both promo sheets are cleared.
        return it.copy(
            isLoading = false,
            showProfileUpPromoSheet = false,
            showVelsaVikPromoSheet = false,
            mutualCount = if (!isLastPage) section.mutualCount + 1 else section.mutualCount,
            isLastPage = isLastPage,
            error = null
        )
    }
}
