/*
 * Reports the viewed profile's message limit as a ProfileLimitLoaded event, showing both progress
 * indicators while it works and skipping the server for the FAQ moderator.
 */
package app.userprofile

import mint.dating.R
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.ProfilesRepository

internal suspend fun checkMessageLimitsEffect(viewModel: UserProfileViewModel) {
    val profileId = viewModel.profileId
    viewModel.updateState(UserProfileStateChange.FirstProgress(true))
    viewModel.updateState(UserProfileStateChange.SecondProgress(true))

    // The FAQ moderator profile is never limited, so the server is not asked
    val faqId = viewModel.application.getString(R.string.faq_moderator_id).toLong()
    if (profileId == faqId) {
        viewModel.sendEvent(UserProfileEvent.ProfileLimitLoaded(ProfilesRepository.ProfileLimit.NoLimits))
    } else {
        // Failures other than TaborErrorException are dropped, so no event is sent and the screen
        // gets nothing for them.
        loadMessagesLimits(viewModel.profilesRepository, profileId)
            .onSuccess { viewModel.sendEvent(UserProfileEvent.ProfileLimitLoaded(it)) }
            .onFailure { e ->
                if (e is TaborErrorException) {
                    viewModel.handleError(e)
                }
            }
    }

    // Reached after both branches, so progress clears in reverse order whether the limit loaded or
    // failed.
    viewModel.updateState(UserProfileStateChange.SecondProgress(false))
    viewModel.updateState(UserProfileStateChange.FirstProgress(false))
}
