package app.feed.post

/**
 * Clears the scroll listeners of the post list.
 */
internal class ClearScrollListenerAction(private val fragment: PostFragment) : (Void?) -> Unit {
    override fun invoke(unused: Void?) {
        // Removes every scroll listener on the list, not just one. The argument is ignored.
        fragment.postRecyclerView.clearOnScrollListeners()
    }
}
