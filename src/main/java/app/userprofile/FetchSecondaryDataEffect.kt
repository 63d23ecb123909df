/*
 * Stores the profile's loaded feed items in state, and leaves state unchanged on failure.
 */
package app.userprofile

internal suspend fun fetchSecondaryDataEffect(viewModel: UserProfileViewModel) {
    loadFirstTwoItems(viewModel.feedsRepository, viewModel.profileId).onSuccess {
        viewModel.updateState(UserProfileStateChange.FeedsLoaded(it))
    }
}
