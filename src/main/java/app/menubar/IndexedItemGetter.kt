/*
 * Casts the argument to an index, reads that item so a bad index throws, and returns null.
 */
package app.menubar

import app.menu.MenuBarItem

class IndexedItemGetter(private val items: List<MenuBarItem>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val index: Int = (value as Number).toInt()
        items[index]
        return null
    }
}
