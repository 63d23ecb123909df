/*
 * Asks the profiles repository to ignore the viewed profile, with no state or event update.
 */
package app.userprofile

internal suspend fun handleActionTenEffect(viewModel: UserProfileViewModel) {
    viewModel.profilesRepository.ignoreProfile(viewModel.profileId)
}
