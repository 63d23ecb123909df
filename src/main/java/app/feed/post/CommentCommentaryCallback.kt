/*
 * Handles the result of sending a comment: a created comment is wrapped in a CommentItem and
 * posted to newCommentEvent, and a failure is forwarded to errorEvent.
 */
package app.feed.post

import app.feed.comments.PostCommentsAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.repositories.PostCommentaryRepository

/**
 * Колбэк отправки комментария к посту.
 */
internal class CommentCommentaryCallback(private val viewModel: PostViewModel) :
    PostCommentaryRepository.PostCommentCallback {

    override fun onSuccess(newComment: PostCommentData) {
        val commentItem = PostCommentsAdapter.CommentItem(newComment)
        viewModel.newCommentEvent.postValue(commentItem)
    }

    /**
     * The error is nullable here, and a null error is posted to errorEvent as it is.
     */
    override fun onFailure(error: TaborError?) {
        viewModel.errorEvent.postValue(error)
    }
}
