package ru.dalmenix.search2.activities.support.ui

internal class ItemsIndexedKey(
    private val key: (index: Int, item: Any) -> Any, private val items: List<Any>,
) : (Int) -> Any {
    /**
     * p1 must be a valid index into items; key receives both.
     */
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
