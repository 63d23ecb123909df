package app.status

class LoadMoreAction(private val receiver: NewStatusCommentListViewModel) : Function0<Unit> {
    override fun invoke() {
        val currentComments = receiver.state.value.comments
        val size = currentComments.size
        // Pages hold 25 comments; only ask for the next one when the current one is full
        if (size >= (receiver.pageNumber + 1) * 25) {
            // Increment before fetching so the request asks for the next page: 25 comments on page
            // 0 requests page 1.
            receiver.pageNumber++
            val repo = receiver.statusCommentsRepo
            repo.fetchStatusComments(
                receiver.pageNumber,
                receiver.profileId
            )
        }
    }
}
