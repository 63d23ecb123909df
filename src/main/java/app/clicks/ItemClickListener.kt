/*
 * Hands the holder's item, read at tap time, to the callback, so a recycled holder reports its
 * latest item.
 */
package app.clicks

import android.view.View
import ru.dalmenix.search2.data.shop.ShopItemData

class ItemClickListener(
    private val callback: (item: ShopItemData) -> Unit,
    private val holder: ItemAdapter.ItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(holder.item)
    }
}
