/*
 * Inflates the FAQ footer row and sets its visibility from FooterData on each bind.
 */
package ru.dalmenix.search2.activities.faq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class FooterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_faq_footer, parent, false)
) {
    fun bind(data: FaqAdapter.FooterData) {
        // INVISIBLE rather than GONE keeps the footer's space in the list while it is hidden.
        itemView.setVisibility(if (data.isVisible) View.VISIBLE else View.INVISIBLE)
    }
}
