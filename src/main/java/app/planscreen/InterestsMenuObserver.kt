/*
 * Turns an interests list into a popup menu anchored inside the activity's theme menu item, and
 * routes picks to ThemeMenuItemListener.
 */
package app.planscreen

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.data.feed.InterestData

class InterestsMenuObserver(private val viewModel: BalanceFragment) : Observer<List<InterestData>?> {
    override fun onChanged(arg: List<InterestData>?) {
        val interests = arg ?: return
        val activity = viewModel.activity as ApplicationActivity
        // Returns without a popup when that menu item view is not in the activity's layout.
        val anchor = activity.findViewById<View>(R.id.menu_item_post_themes) ?: return
        val target = anchor.findViewById<View>(R.id.popupMenuAnchor)
        val popup = PopupMenu(
            viewModel.requireActivity(), target, 5
        )
        // Each interestId becomes an item id, which ThemeMenuItemListener reads back; all items
        // share group 0 and order 0.
        interests.forEach { interest ->
            popup.menu.add(0, interest.interestId, 0, interest.interest)
        }
        popup.setOnMenuItemClickListener(ThemeMenuItemListener(viewModel))
        popup.show()
    }
}
