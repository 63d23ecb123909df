/*
 * Builds the header row of the gift selection list and forwards taps on its store label to the
 * adapter callback.
 */
package ru.dalmenix.search2.activities.store.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class HeaderHolder(parent: ViewGroup, private val callback: SelectGiftAdapter.Callback) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_select_gift_header, parent, false)
) {
    private val tvStore = itemView.findViewById<TextView>(R.id.tvStore)

    init {
        // The listener is bound once at creation, so recycled holders keep it.
        tvStore.setOnClickListener { callback.onBuyInStoreClick() }
    }
}
