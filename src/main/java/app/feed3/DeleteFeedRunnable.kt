package app.feed3

/**
 * Confirmed action of the delete-post question: sends the delete request; DeleteFeedCallback
 * removes the row once the server confirms.
 */
class DeleteFeedRunnable(
    private val viewModel: FeedViewModel,
    private val postId: Long
) : Runnable {
    override fun run() {
        viewModel.feedsRepo.deletePost(postId, DeleteFeedCallback(viewModel, postId))
    }
}
