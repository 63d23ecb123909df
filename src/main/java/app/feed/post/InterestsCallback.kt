/*
 * Stores the loaded interests on the view model and passes them into loading the post, which
 * PostLoadCallback then handles; errors go to errorEvent.
 */
package app.feed.post

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Колбэк загрузки списка интересов.
 */
internal class InterestsCallback(private val viewModel: PostViewModel) : FeedsRepository.InterestsCallback {
    override fun onLoaded(interests: List<InterestData>) {
        viewModel.interests = interests
        viewModel.feedsRepo.loadPost(
            viewModel.postId,
            interests,
            PostLoadCallback(viewModel)
        )
        // This is posted once loadPost returns, so it is not tied to PostLoadCallback's result.
        viewModel.loadedEvent.postValue(null)
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvent.postValue(error)
    }
}
