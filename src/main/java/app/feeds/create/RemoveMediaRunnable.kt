package app.feeds.create

import app.media.queue.ItemRemoval
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * Approval of the delete dialog for a photo or video: the row goes, and a blank text block left
 * at its place or above it goes too.
 */
class RemoveMediaRunnable(
    private val activity: CreatePostActivity,
    private val itemRemoval: ItemRemoval
) : Runnable {
    override fun run() {
        val position = itemRemoval.index
        activity.viewModel.removeItem(position)
        activity.scrollToItemDelayed(position)
        activity.updateVideoState(position)
        activity.updateVideoState(position - 1)
    }
}
