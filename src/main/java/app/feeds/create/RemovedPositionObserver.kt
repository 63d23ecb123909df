package app.feeds.create

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * Tells the list that the row at the emitted position was removed from the shared rows.
 */
class RemovedPositionObserver(private val activity: CreatePostActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val position = value ?: return
        activity.adapter.notifyItemRemoved(position)
        activity.updateSubmitButton()
    }
}
