/*
 * Reacts to the result of deleting a post; any error is posted to errorEvent.
 */
package app.feed.post

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * При успехе выставляет флаг [PostViewModel.wasPostShown] и отправляет [PostViewModel.refreshRequest].
 */
internal class PostDeletedCallback(private val viewModel: PostViewModel) : FeedsRepository.DeletePostCallback {
    override fun onSuccess() {
        // The flag is set before the refresh request is posted.
        viewModel.wasPostShown = true
        viewModel.refreshRequest.postValue(null)
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvent.postValue(error)
    }
}
