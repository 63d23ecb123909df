/*
 * Runnable that redraws the activity adapter's rows from a given position to the end of its list.
 */
package editpost

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class AdapterRangeRefresher(
    private val position: Int,
    private val activity: EditPostActivity
) : Runnable {

    override fun run() {
        activity.adapter.apply {
            // Count is items.size - position, with payload 1: position 2 of 5 items refreshes rows
            // 2 to 4.
            notifyItemRangeChanged(position, items.size - position, 1)
        }
    }
}
