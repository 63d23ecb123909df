/*
 * Maps a numeric index to its item, then returns the given mapper's result for that item.
 */
package app.menubar

import app.menu.MenuBarItem

class IndexedMenuItemMapper(private val mapper: MenuItemMapper, private val items: List<MenuBarItem>) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index: Int = (p1 as Number).toInt()
        val item = items[index]
        return mapper.invoke(item)
    }
}
