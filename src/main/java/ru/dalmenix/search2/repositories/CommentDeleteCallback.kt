package ru.dalmenix.search2.repositories

import app.feed.comments.PostViewUnit
import app.feed.post.PostViewModel
import java.util.Collections
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class CommentDeleteCallback(
        private val repository: PostCommentaryRepository,
        private val postId: Long,
        private val owner: PostViewModel.CommentsHandler,
        private val commentId: Long
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        // If loadingStates has no entry for postId, no loading flag is changed.
        repository.loadingStates[postId]?.l(false)
        owner.viewModel.errorEvent.j(error)
    }

    override fun onSuccess() {
        repository.loadingStates[postId]?.l(false)
        owner.viewModel.apply {
            // Sends the index of the deleted comment in items, or -1 when no item matches
            // commentId.
            commentsCountEvent.j(items.indexOfFirst { item -> item is PostViewUnit.CommentItem && item.comment.comment.id == commentId })
            val count = items.count { it is PostViewUnit.CommentItem }
            // The empty placeholder is sent only when items hold no CommentItem.
            if (count == 0) {
                commentsEvent.j(Collections.singletonList<PostViewUnit>(PostViewUnit.EmptyCommentsItem()))
            }
        }
    }
}
