/*
 * Attaches a fresh ScrollListener when p1 is true, and removes every scroll listener from the
 * fragment's RecyclerView when p1 is null or false.
 */
package app.profile.dialog

class ScrollListenerFunction(
    val owner: AuthActivitiesFragment,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val owner = this.owner
        val b1 = p1 as Boolean?
        if (b1 == true) {
            // Each true adds another listener, so repeated true values stack listeners.
            owner.binding.recyclerView.addOnScrollListener(owner.ScrollListener())
        } else {
            owner.binding.recyclerView.clearOnScrollListeners()
        }
        return Unit
    }
}
