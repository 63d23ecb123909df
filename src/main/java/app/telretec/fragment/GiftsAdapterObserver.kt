/*
 * Appends each non-null list of shop items it receives to the fragment's adapter; a null value
 * changes nothing.
 */
package app.telretec.fragment

import androidx.lifecycle.Observer
import app.shop.ShopItemAdapter
import ru.dalmenix.search2.data.shop.ShopItemData

class GiftsAdapterObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<List<ShopItemData>?> {
    override fun onChanged(value: List<ShopItemData>?) {
        if (value != null) {
            val adapter: ShopItemAdapter = fragment.adapter
            adapter.items.addAll(value)
            // The start of the range is the old size, so 10 items plus 5 new gives start 10, count
            // 5.
            adapter.notifyItemRangeInserted(adapter.items.size - value.size, value.size)
        }
    }
}
