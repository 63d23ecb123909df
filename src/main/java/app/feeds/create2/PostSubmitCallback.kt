package app.feeds.create2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class PostSubmitCallback(
    private val viewModel: SelectPostTypeViewModel
) : FeedsRepository.UpdatePostCallback {

    override fun onError(error: TaborError) { viewModel.errorEvents.value = error }
    override fun onSuccess() {
        // The current user's saved draft is dropped before the success event is emitted.
        viewModel.feedsRepo.dataRepository.clearCreatePostState(viewModel.authRepo.currentUserId)
        viewModel.successEvents.value = null
    }
}
