/*
 * Turns a key lambda over index and item into a lookup by index alone.
 */
package ru.dalmenix.search2.activities.chat.ui

private class ChatItemKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any{
    override fun invoke(index: Int) = key(index, items[index])
}
