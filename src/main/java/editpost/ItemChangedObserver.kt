/*
 * Observes position/item pairs and swaps the item at that slot in the adapter's list.
 */
package editpost

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ItemChangedObserver(
    private val activity: EditPostActivity
) : Observer<Pair<Int, Any>?> {

    override fun onChanged(item: Pair<Int, Any>?) {
        if (item != null) {
            val adapter = activity.adapter
            val position = item.first
            val theme = item.second
            val items: ArrayList<Any> = adapter.items

            // Positions outside 0 until items.size are ignored.
            if (position >= 0 && position < items.size) {
                // Removing and then inserting at the same index replaces the item in place. The
                // adapter is notified, and the activity then gets the same list.
                items.removeAt(position)
                items.add(position, theme)
                adapter.notifyItemChanged(position)
                adapter.activity.updateItems(items)
            }
        }
    }
}
