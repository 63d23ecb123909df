/*
 * Forwards an item click to the callbacks with the shop item the holder currently shows.
 */
package app.store

import android.view.View

class ItemClickListener(
    private val callbacks: ShopCategoryAdapter.Callbacks,
    private val holder: ShopItemHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The row is read at click time, so a recycled holder reports the row bound most recently.
        callbacks.onItemClick(holder.data.item)
    }
}
