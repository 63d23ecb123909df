package app.feeds.create

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * After a row was added or removed at [position], rebinds the rows from there on (their hints
 * depend on their place) and brings that row into view.
 */
class ItemRangeChangedRunnable(
    private val activity: CreatePostActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        val adapter = activity.adapter
        if (position < 0 || position >= adapter.itemCount) return
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
        activity.binding.recyclerView.scrollToPosition(position)
    }
}
