/*
 * Observes positions and removes that row from the activity's adapter.
 */
package editpost

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ItemRemovedObserver(
    private val activity: EditPostActivity
) : Observer<Int?> {

    override fun onChanged(position: Int?) {
        // A null value removes nothing.
        if (position != null) {
            val adapter = activity.adapter
            adapter.removeItem(position)
        }
    }
}
