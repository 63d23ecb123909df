/*
 * Appends each delivered comments page to the adapter; a null list appends nothing.
 */
package app.feed.post

class CommentsListConsumer(private val fragment: PostFragment) : Function1<List<Any>?, Unit> {
    override fun invoke(comments: List<Any>?) {
        fragment.adapter.appendItems(comments.orEmpty())
    }
}
