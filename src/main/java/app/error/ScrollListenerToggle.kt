/*
 * Attaches a pagination scroll listener when endReachedLiveData emits true, and removes all scroll
 * listeners on false or null.
 */
package app.error

internal class ScrollListenerToggle(private val fragment: SelectGiftFragment) : (Boolean?) -> Unit {
    override fun invoke(arg: Boolean?) {
        val endReached = arg ?: false
        if (endReached) {
            fragment.binding.recyclerView.addOnScrollListener(fragment.ScrollPaginationListener())
        } else {
            fragment.binding.recyclerView.clearOnScrollListeners()
        }
    }
}
