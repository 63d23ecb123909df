package app.menubar

import app.menu.MenuBarItem

class IndexedItemGetter(private val items: List<MenuBarItem>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index: Int = (p1 as Number).toInt()
        // An out-of-range index throws IndexOutOfBoundsException; the result is always null.
        items[index]
        return null
    }
}
