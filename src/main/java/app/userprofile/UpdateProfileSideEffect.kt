/*
 * Loads and applies profile data for userId; on a TaborErrorException it posts the error message
 * and applies partialUpdate to the state.
 */
package app.userprofile

import ru.dalmenix.search2.TaborErrorException
import app.profile.ProfileInfoVO

suspend fun UserProfileViewModel.updateProfileData(
    data: ProfileInfoVO,
    partialUpdate: ProfileInfoVO,
) {
    // Success, and failures of any other exception type, end here with no event.
    loadAndApplyProfile(profilesRepository, userId, data)
        .exceptionOrNull()
        ?.let { (it as? TaborErrorException)?.run {
            postEvent(UserProfileViewModel.UiEvent.ShowErrorMessage(message))
            updateState(UserProfileViewModel.StateUpdate.ComplaintSentAction(partialUpdate))
        } }
}
