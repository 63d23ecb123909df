/*
 * Adapts a LiveData value to the gift screen: the integer type chooses whether the target is cast
 * to the fragment or to a Compose string state, and the argument is cast to match.
 */
package app.error

import androidx.compose.runtime.MutableState

/**
 * Type 0 appends gifts to the fragment's adapter, type 1 sets a string value.
 */
internal class SelectGiftCallback(
    private val type: Int,
    private val target: Any)
    : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val self = target as SelectGiftFragment
                val gifts = arg as List<Any>?
                gifts?.let {
                    val adapter = self.adapter
                    val items = adapter.items
                    items.addAll(it)
                    // The inserted range starts at the old size: with 5 items and 3 new ones,
                    // positions 5 to 7 are announced.
                    adapter.notifyItemRangeInserted(items.size - it.size, it.size)
                }
            }
            1 -> {
                val self = target as MutableState<String>
                val title = arg as String
                self.value = title
            }
        }
    }
}
