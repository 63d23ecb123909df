/*
 * Files a complaint with the action's type and text, then ignores that profile.
 */
package app.userprofile

internal suspend fun handleActionElevenEffect(viewModel: UserProfileViewModel, action: UserProfileAction.ComplaintSentAction) {
    viewModel.profilesRepository.complainAboutUser(viewModel.profileId, action.type, action.text)
    viewModel.profilesRepository.ignoreProfile(viewModel.profileId)
}
