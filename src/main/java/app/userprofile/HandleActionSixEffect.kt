/*
 * Sends a friendship request, then emits FriendshipRequestSent after the call returns.
 */
package app.userprofile

internal suspend fun handleActionSixEffect(viewModel: UserProfileViewModel) {
    viewModel.profilesRepository.sendFriendshipRequest(viewModel.profileId)
    viewModel.sendEvent(UserProfileEvent.FriendshipRequestSent)
}
