/*
 * Holds one menu row's type, counter value and new-tag flag; defaults show neither.
 */
package app.menu

import app.data.filters.MenuItemType

data class MenuBarItem(
    val type: MenuItemType,
    val count: Int = 0,
    val isNew: Boolean = false,
)
