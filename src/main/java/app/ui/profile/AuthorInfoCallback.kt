/*
 * Handles the profile fetch for an author other than the current user. On success it sends a
 * GetFeedAuthorInfoCommand through the feeds repository client and hands the fetched profile to
 * AuthorInfoLoadCallback, which builds the header. On failure it posts the error to the view
 * model, and no author info request is made.
 */
package app.ui.profile

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetFeedAuthorInfoCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.FeedAuthorInfoRequestCallback
import ru.dalmenix.search2.repositories.ProfilesRepository

internal class AuthorInfoCallback(val viewModel: UserFeedsViewModel) : ProfilesRepository.ProfileRequestCallback {
    override fun onSuccess(profileData: ProfileData) {
        val feedsRepo = viewModel.feedsRepo
        val authorId = viewModel.authorId
        val infoCallback = AuthorInfoLoadCallback(profileData, viewModel)
        val command = GetFeedAuthorInfoCommand(authorId)
        feedsRepo.client.request(feedsRepo, command, FeedAuthorInfoRequestCallback(infoCallback, command))
    }

    override fun onError(error: TaborError) {
        viewModel.errors.postValue(error)
    }
}
