/*
 * Handles the server's reply to deleting one comment of a post. Both outcomes first clear that
 * post's loading flag in the repository. A failure passes the error to the view model. A success
 * posts the deleted comment's position in items, plus the empty-list placeholder when no other
 * comment is left.
 */
package ru.dalmenix.search2.repositories

import app.feed.comments.PostCommentsAdapter
import app.feed.post.PostViewModel
import java.util.Collections
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class CommentDeleteCallback(
        private val repository: PostCommentaryRepository,
        private val postId: Long,
        private val viewModel: PostViewModel,
        private val commentId: Long
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        // The safe call skips the reset when loadingStates has no entry for postId.
        repository.loadingStates[postId]?.setValue(false)
        viewModel.errorEvent.postValue(error)
    }

    override fun onSuccess() {
        repository.loadingStates[postId]?.setValue(false)
        viewModel.apply {
            // indexOfFirst gives -1 when the comment is absent. For example, items [header,
            // comment 5, comment 7] with commentId 7 posts 2, and count is then 1, so no
            // placeholder is sent.
            commentsCountEvent.postValue(items.indexOfFirst { item -> item is PostCommentsAdapter.CommentItem && item.comment.comment.id == commentId })
            val count = items.count { it is PostCommentsAdapter.CommentItem && it.comment.comment.id != commentId }
            // The empty placeholder is sent only when items hold no other CommentItem.
            if (count == 0) {
                commentsEvent.postValue(Collections.singletonList<Any>(PostCommentsAdapter.EmptyCommentsItem()))
            }
        }
    }
}
