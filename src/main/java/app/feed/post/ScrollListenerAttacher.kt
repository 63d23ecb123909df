/*
 * Adds a new ScrollListener from the fragment to its post list; the input is ignored.
 */
package app.feed.post

class ScrollListenerAttacher(private val fragment: PostFragment) : Function1<Void?, Unit> {
    override fun invoke(input: Void?) {
        fragment.postRecyclerView.addOnScrollListener(fragment.ScrollListener())
    }
}
