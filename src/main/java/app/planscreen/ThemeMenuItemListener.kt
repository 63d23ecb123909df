/*
 * Opens the theme feed for a picked popup item, using its id, which InterestsMenuObserver set from
 * interestId, and its title text, then returns true to mark the click as consumed.
 */
package app.planscreen

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

class ThemeMenuItemListener(private val viewModel: BalanceFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragArg: BalanceFragment = viewModel
        fragArg.transitionManager().openThemeFeed(fragArg.requireActivity(), menuItem.itemId, menuItem.title.toString())
        return true
    }
}
