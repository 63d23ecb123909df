/*
 * Header row of the gift picker whose store label forwards taps to the fragment's onStoreClick.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.SelectGiftFragment
import mint.dating.R

class GiftHeaderViewHolder(parent: ViewGroup, callback: SelectGiftFragment) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_select_gift_header, parent, false)
) {
    /**
     * Typed as the listener interface, so the fragment passed in must implement
     * StoreClickListener.
     */
    val callback: GiftSelectAdapter.StoreClickListener = callback

    init {
        itemView.findViewById<TextView>(R.id.tvStore).setOnClickListener {
            this.callback.onStoreClick()
        }
    }
}
