/*
 * Kind 0 swaps one adapter item in place; any other kind forwards text to a String callback.
 */
package app.callbacks3

class ShopListFunction1(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> replaceItem(target as StoreCategoryFragment, p1 as Pair<Int, Any>?)
            else -> submitText(target as Function1<String, Unit>, p1 as String)
        }
    }

    private fun replaceItem(fragment: StoreCategoryFragment, indexedItem: Pair<Int, Any>?) {
        if (indexedItem != null) {
            val adapter = fragment.adapter
            val index = indexedItem.first
            val newItem = indexedItem.second
            val currentList = adapter.items
            // Out-of-range indexes are ignored. For index 2 in a 5-item list, item 2 is removed,
            // the new item is inserted at 2, and only row 2 is redrawn.
            if (index >= 0 && index < currentList.size) {
                currentList.removeAt(index)
                currentList.add(index, newItem)
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun submitText(callback: Function1<String, Unit>, text: String) {
        // Text longer than 500 characters is dropped silently, so 501 characters never reach the
        // callback.
        if (text.length <= 500) {
            callback.invoke(text)
        }
    }

}
