package ru.dalmenix.search2.repositories

import app.feed.comments.PostCommentsAdapter
import app.feed.post.PostViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetPostCommentsCommand

/**
 * Adds a loaded page of a post's comments, each followed by its divider, to the screen's items and
 * shows it; a first page with no comments shows the empty placeholder instead. The post's loading
 * flag is cleared either way.
 */
class PostCommentsCallback(
    private val repository: PostCommentaryRepository,
    private val postId: Long,
    private val viewModel: PostViewModel,
    private val command: GetPostCommentsCommand,
    private val page: Int
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.loadingStates[postId]?.setValue(false)
        val comments: List<Any> = command.comments.flatMap { listOf(PostCommentsAdapter.CommentItem(it), PostCommentsAdapter.DividerItem()) }
        viewModel.items.addAll(comments)
        if (page == 1 && comments.isEmpty()) {
            viewModel.commentsEvent.postValue(listOf(PostCommentsAdapter.EmptyCommentsItem()))
        } else {
            viewModel.commentsEvent.postValue(comments)
        }
    }

    override fun onFailure(error: TaborError) {
        repository.loadingStates[postId]?.setValue(false)
        viewModel.errorEvent.postValue(error)
    }
}
