/*
 * Sends the action's type and comment as a complaint about the view model's userId.
 */
package app.userprofile

suspend fun UserProfileViewModel.complaintAction(action: UserProfileViewModel.UserProfileAction.ComplaintAction) {
    action.let {
        profilesRepository.complainAboutUser(userId, it.type, it.comment)
    }
}
