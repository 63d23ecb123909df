package ru.dalmenix.search2.activities.support.ui

internal class ItemsIndexedKey(
    private val key: (index: Int, item: Any) -> Any, private val items: List<Any>,
) : (Int) -> Any {
    /**
     * index must be a valid index into items; key receives both.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
