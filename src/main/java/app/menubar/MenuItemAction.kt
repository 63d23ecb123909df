/*
 * When invoked, passes the bound menu item's type to the given callback.
 */
package app.menubar

import app.data.filters.MenuItemType
import app.menu.MenuBarItem

class MenuItemAction(
    private val onAction: (MenuItemType) -> kotlin.Unit,
    private val item: MenuBarItem
) : () -> kotlin.Unit {
    override fun invoke() {
        onAction(item.type)
    }
}
