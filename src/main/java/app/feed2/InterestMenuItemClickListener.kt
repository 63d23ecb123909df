package app.feed2

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

/**
 * A theme picked in the feed's themes popup opens that theme's feed; the item id is the theme's id.
 */
class InterestMenuItemClickListener(private val fragment: FeedsFragment) : PopupMenu.OnMenuItemClickListener {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        transition.openThemeFeeds(fragment.requireActivity(), item.itemId, item.title?.toString())
        return true
    }
}
