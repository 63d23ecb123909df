/*
 * Turns an item key function into an index-based one by fetching items[index] first.
 */
package ru.dalmenix.search2.activities.uplaod_photos

class IssuesScreenItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
