/*
 * Observes interest lists and opens a ThemeSelectDialog with the items and the current choice
 * passed as fragment arguments.
 */
package editpost

import android.os.Bundle
import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.search2.activities.feeds.edit.ThemeSelectDialog
import ru.dalmenix.structures.IdNameData

class InterestsObserver(
    private val activity: EditPostActivity
) : Observer<Pair<ArrayList<IdNameData>, Int?>?> {

    override fun onChanged(data: Pair<ArrayList<IdNameData>, Int?>?) {
        // A null value opens nothing.
        data?.let {
            val items = it.first
            val selectedId = it.second
            val dialog = ThemeSelectDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("ARG_ITEMS_TO_SELECT", items)
                    // A null selected id is stored as 0.
                    putInt("ARG_SELECTED_ITEM_ID", selectedId ?: 0)
                }
            }
            // Shown with no tag, so each emission adds another dialog.
            dialog.show(activity.supportFragmentManager, null)
        }
    }
}
