/*
 * Reports a comment deletion to the view model. Success posts the flag fixed at construction to
 * commentDeletedEvent. A failure carrying error code 100 goes to accessDeniedEvent; any other
 * failure, a null error included, goes to errorEvent.
 */
package app.feed.post

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.PostCommentaryRepository

class DeleteCommentCallback(private val viewModel: PostViewModel, private val deleteSuccess: Boolean) : PostCommentaryRepository.ComplaintCallback {
    override fun onSuccess() {
        viewModel.commentDeletedEvent.postValue(deleteSuccess)
    }

    override fun onFailure(error: TaborError?) {
        if (error != null && error.hasError(100)) {
            viewModel.accessDeniedEvent.postValue(null)
        } else {
            viewModel.errorEvent.postValue(error)
        }
    }
}
