/*
 * Tracks adapter items by key. putAndNotify stores an item under the key its selector yields and
 * redraws that item's row. contains tells whether an item's key was stored, and indexOfKey finds a
 * row by scanning adapterItems. All three cast the fields to the first constructor's types, so
 * they need an instance built by that constructor.
 */
package app.links

import android.content.Context
import app.alsavio.FeedsSettingsAdapter
import app.alsavio.InterestItem
import app.application.ContextHolder

// Поля хранят адаптер, селектор ключа и карту ключей либо, при втором конструкторе, контекст и два держателя
class ItemKeyIndex {
    val adapter: Any
    val keySelector: Any
    val keyMap: Any

    constructor(adapter: FeedsSettingsAdapter, keySelector: (Any?) -> Any?) {
        this.adapter = adapter
        this.keySelector = keySelector
        keyMap = HashMap<Any, Any>()
    }

    constructor(context: Context, firstHolder: ContextHolder, secondHolder: ContextHolder) {
        adapter = context
        keySelector = firstHolder
        keyMap = secondHolder
    }

    @Suppress("UNCHECKED_CAST")
    fun contains(item: Any): Boolean {
        // An item whose selector yields null counts as absent.
        val key = (keySelector as (Any?) -> Any?).invoke(item) ?: return false
        return (keyMap as HashMap<Any, Any>).containsKey(key)
    }

    fun indexOfKey(key: Any?): Int {
        val items = (adapter as FeedsSettingsAdapter).adapterItems
        var index = 0
        for (adapterItem in items) {
            // This is a linear scan with ==, so it returns the first match. For keys a, b, c, key
            // b gives 1, and a missing key gives -1.
            if ((keySelector as (Any?) -> Any?).invoke(adapterItem) == key) {
                return index
            }
            index++
        }
        return -1
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun putAndNotify(keyIndex: ItemKeyIndex, item: InterestItem) {
            val key = (keyIndex.keySelector as (Any?) -> Any?).invoke(item)
            if (key != null) {
                (keyIndex.keyMap as HashMap<Any, Any>).put(key, item)
                val index = keyIndex.indexOfKey(key)
                if (index >= 0) {
                    (keyIndex.adapter as FeedsSettingsAdapter).notifyItemChanged(index)
                }
            }
        }
    }
}
