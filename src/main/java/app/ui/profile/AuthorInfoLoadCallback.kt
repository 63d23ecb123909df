/*
 * Receives the author info and publishes a header item built from it together with the profile,
 * which may be null when the current user's own profile has not loaded yet. It then starts loading
 * feed page 0.
 */
package app.ui.profile

import adapters.FeedsAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.repositories.FeedsRepository

internal class AuthorInfoLoadCallback(val profileData: ProfileData?, val viewModel: UserFeedsViewModel) : FeedsRepository.FeedAuthorInfoListener {
    override fun onAuthorInfoLoaded(info: FeedAuthorInfoData) {
        val authorItem = FeedsAdapter.FeedAuthorItem(info, profileData)
        viewModel.items.add(authorItem)
        viewModel.feedItems.value = listOf(authorItem)
        viewModel.page = 0
        viewModel.isLoading = true
        viewModel.feedsRepo.loadFeeds(viewModel.page, userId = viewModel.authorId, callback = FeedPageCallback(viewModel.page, viewModel))
        // This flag is set on success and on error alike, so a recreated view republishes the
        // cached items instead of requesting the author again.
        viewModel.authorInfoLoaded = true
    }

    override fun onAuthorInfoError(error: TaborError) {
        viewModel.errors.postValue(error)
        viewModel.authorInfoLoaded = true
    }
}
