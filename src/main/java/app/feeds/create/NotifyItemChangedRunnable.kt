package app.feeds.create

import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * Focuses the text block at [position]: payload 111 moves the focus to its editor without
 * rebinding its text.
 */
class NotifyItemChangedRunnable(
    private val activity: CreatePostActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        if (position < 0 || position >= activity.adapter.itemCount) return
        activity.adapter.notifyItemChanged(position, 111)
    }
}
