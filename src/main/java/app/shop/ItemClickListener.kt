/*
 * Forwards a row click to the callback, passing whatever item the holder is bound to at click
 * time.
 */
package app.shop

import android.view.View

class ItemClickListener(private val callback: ShopItemViewHolder.ItemClickCallback,
                        private val holder: ShopItemViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        val item = holder.item
        callback.onItemClick(item)
    }
}
